/*
 * A category with its name, id and image; Gson fills all three from a reply.
 */
package com.brivevio.harpal.model.api_responses.homepage_response;

/**
 * One category; spinners show its name.
 */
public class HomeItemModel {
    private String categoryname;
    private String catid;
    private String image;

    /**
     * Items made here have no image, which stays null; only items read by Gson carry one.
     */
    public HomeItemModel(String categoryname, String catid) {
        this.categoryname = categoryname;
        this.catid = catid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getCatid() {
        return catid;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return categoryname;
    }
}
