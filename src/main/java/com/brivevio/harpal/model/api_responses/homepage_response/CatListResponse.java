/*
 * The categories reply: a status plus two separate lists, rent and buy, each of HomeItemModel;
 * either list stays null if its key is missing.
 */
package com.brivevio.harpal.model.api_responses.homepage_response;

import java.util.List;

/**
 * The rent and buy categories.
 */
public class CatListResponse {
    private String status;
    private List<HomeItemModel> rent;
    private List<HomeItemModel> buy;

    public String getStatus() {
        return status;
    }

    public List<HomeItemModel> getRent() {
        return rent;
    }

    public List<HomeItemModel> getBuy() {
        return buy;
    }
}
