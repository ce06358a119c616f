/*
 * The reply listing the user's own properties: a status and MyPropertydetail rows under the key
 * propertydetails.
 */
package com.brivevio.harpal.model.api_responses.user;

import java.util.List;

/**
 * The user's own properties.
 */
public class MyPropertyListResponse {
    private String status;
    private List<MyPropertydetail> propertydetails;

    public String getStatus() {
        return status;
    }

    public List<MyPropertydetail> getPropertydetails() {
        return propertydetails;
    }
}
