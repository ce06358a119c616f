/*
 * A property card as Gson reads it from a reply. It is shared by the favourites list and, through
 * NearBylisting, by the nearby listing; every value is text, coordinates included.
 */
package com.brivevio.harpal.model.api_responses.favresponse;

/**
 * One property as a card shows it: favourites and the nearby listing.
 */
public class FavPropertydetail {
    private String propertyId;
    private String isfav;
    private String title;
    private String cattype;
    private String address;
    private String type;
    private String name;
    private String currency;
    private String price;
    private String feature;
    private String productimage;
    private String mobile;
    /**
     * Coordinates as text; they need parsing before any map use, and Double.parseDouble throws on
     * null or empty.
     */
    private String lat;
    private String lon;

    public String getPropertyId() {
        return propertyId;
    }

    public String getIsfav() {
        return isfav;
    }

    /**
     * isfav is the only field with a setter, so a card's favourite mark can change in place after
     * an addToFavourite call without reloading the list.
     */
    public void setIsfav(String isfav) {
        this.isfav = isfav;
    }

    public String getTitle() {
        return title;
    }

    public String getCattype() {
        return cattype;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getFeature() {
        return feature;
    }

    public String getProductimage() {
        return productimage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
