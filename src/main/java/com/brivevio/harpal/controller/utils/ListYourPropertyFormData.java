/*
 * Holds what the sell form's first step collected, so the second step can build the upload from
 * it. It is plain mutable state with no checks. Every value is text, including price, zip code and
 * room count, matching the text parts ApiManager sends; a field reads null until it is set. The
 * two image lists keep the images already stored for a property apart from newly picked local
 * files.
 */
package com.brivevio.harpal.controller.utils;

import com.brivevio.harpal.model.api_responses.propertydetail.Propertyimage;

import java.util.ArrayList;
import java.util.List;

/**
 * What the sell form has collected, from step 1 for step 2's upload.
 */
public class ListYourPropertyFormData {
    private String productId;
    private String title;
    /**
     * Kept as typed text; no number parsing or range check happens here.
     */
    private String price;
    /**
     * currency and features are each a single string; how several picks are joined is left to the
     * code that sets them.
     */
    private String currency;
    private String features;
    private String description;
    private String propertyName;
    private String email;
    private String mobile;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    /**
     * A count held as text and sent as it is.
     */
    private String noOffRooms;
    private String propertyType;
    private String listingType;
    private String note;
    /**
     * Images the server already holds, each with the imageid that deleteimage takes.
     */
    private List<Propertyimage> imagelsitFromServer;
    /**
     * Local file paths of newly picked images; the type matches what ApiManager.addNewProperty
     * takes, and that method fails the whole upload if one path is not a file.
     */
    private ArrayList<String> imagesSelectedPath;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getNoOffRooms() {
        return noOffRooms;
    }

    public void setNoOffRooms(String noOffRooms) {
        this.noOffRooms = noOffRooms;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getListingType() {
        return listingType;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the form data.
     */
    public List<Propertyimage> getImagelsitFromServer() {
        return imagelsitFromServer;
    }

    public void setImagelsitFromServer(List<Propertyimage> imagelsitFromServer) {
        this.imagelsitFromServer = imagelsitFromServer;
    }

    /**
     * Also the stored list itself; a caller that adds paths to it changes what a later upload
     * sends.
     */
    public ArrayList<String> getImagesSelectedPath() {
        return imagesSelectedPath;
    }

    public void setImagesSelectedPath(ArrayList<String> imagesSelectedPath) {
        this.imagesSelectedPath = imagesSelectedPath;
    }
}
