package com.brivevio.harpal.model.api_responses.propertydetail;

/**
 * One stored image of a property.
 */
public class Propertyimage {
    private String imageid;
    private String image;

    public String getImageid() {
        return imageid;
    }

    public String getImage() {
        return image;
    }
}
