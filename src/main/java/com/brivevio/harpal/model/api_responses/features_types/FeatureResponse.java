/*
 * The features reply: a status and a list of Featurename, whose key featurename is also the name
 * of each item's only field.
 */
package com.brivevio.harpal.model.api_responses.features_types;

import java.util.List;

/**
 * The features a property can list.
 */
public class FeatureResponse {
    private String status;
    private List<Featurename> featurename;

    public String getStatus() {
        return status;
    }

    public List<Featurename> getFeaturename() {
        return featurename;
    }
}
