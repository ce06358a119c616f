/*
 * The property reply: a status, the details as a list even though one property is asked for, and
 * its images in a separate list of Propertyimage.
 */
package com.brivevio.harpal.model.api_responses.propertydetail;

import java.util.List;

/**
 * One property with its images.
 */
public class PropDetailResponse {
    private String status;
    private List<Propertydetail> propertydetails;
    private List<Propertyimage> propertyimage;

    public String getStatus() {
        return status;
    }

    public List<Propertydetail> getPropertydetails() {
        return propertydetails;
    }

    public List<Propertyimage> getPropertyimage() {
        return propertyimage;
    }
}
