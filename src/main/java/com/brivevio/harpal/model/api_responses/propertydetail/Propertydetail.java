/*
 * A property's full record as Gson reads it; every field is text and has only a getter, so nothing
 * here changes once read.
 */
package com.brivevio.harpal.model.api_responses.propertydetail;

/**
 * One property in full. catId holds the category's name, cattype "Rent" or "Buy".
 */
public class Propertydetail {
    /**
     * Field names must match the reply's keys exactly, spellings such as discription included, or
     * Gson leaves that field null.
     */
    private String catId;
    private String cattype;
    private String currency;
    private String type;
    private String propertyId;
    private String address;
    private String city;
    private String state;
    private String zipcode;
    /**
     * Price and currency arrive as separate values, so showing an amount means joining them.
     */
    private String price;
    private String feature;
    private String comment;
    private String name;
    private String mobile;
    private String emailid;
    private String discription;
    private String title;
    /**
     * Coordinates as text; turning them into numbers for a map is up to the caller, and
     * Double.parseDouble throws on null or empty.
     */
    private String lat;
    private String lon;

    public String getCatId() {
        return catId;
    }

    public String getCattype() {
        return cattype;
    }

    public String getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getPrice() {
        return price;
    }

    public String getFeature() {
        return feature;
    }

    public String getComment() {
        return comment;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getDiscription() {
        return discription;
    }

    public String getTitle() {
        return title;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
