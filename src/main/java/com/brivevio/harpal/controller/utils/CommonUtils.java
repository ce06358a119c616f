package com.brivevio.harpal.controller.utils;

/**
 * Holds the sell form's data, shared by its two steps.
 */
public class CommonUtils {
    public static ListYourPropertyFormData plotFormData;

    public static ListYourPropertyFormData getFormData() {
        if (plotFormData == null) {
            plotFormData = new ListYourPropertyFormData();
        }
        return plotFormData;
    }
}
