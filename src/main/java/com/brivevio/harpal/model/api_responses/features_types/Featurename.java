/*
 * A feature as one name string, read by Gson from the key featurename.
 */
package com.brivevio.harpal.model.api_responses.features_types;

/**
 * One feature.
 */
public class Featurename {
    private String featurename;

    public String getFeaturename() {
        return featurename;
    }
}
