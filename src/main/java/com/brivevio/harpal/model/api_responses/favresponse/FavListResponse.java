/*
 * The favourites reply as Gson reads it: a status and a list of property cards, which stays null
 * when the reply has no propertydetails key.
 */
package com.brivevio.harpal.model.api_responses.favresponse;

import java.util.List;

/**
 * The user's favourite properties.
 */
public class FavListResponse {
    private String status;
    private List<FavPropertydetail> propertydetails;

    public String getStatus() {
        return status;
    }

    public List<FavPropertydetail> getPropertydetails() {
        return propertydetails;
    }
}
