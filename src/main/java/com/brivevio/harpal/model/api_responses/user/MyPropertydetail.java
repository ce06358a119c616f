/*
 * A row of the user's own properties as Gson reads it. It holds fewer text fields than a
 * FavPropertydetail card and has no favourite mark; price and currency arrive as separate values.
 */
package com.brivevio.harpal.model.api_responses.user;

/**
 * One of the user's own properties.
 */
public class MyPropertydetail {
    private String propertyId;
    private String title;
    private String currency;
    private String price;
    private String address;
    private String productimage;

    public String getPropertyId() {
        return propertyId;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getProductimage() {
        return productimage;
    }
}
