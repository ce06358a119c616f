/*
 * The nearby reply: a status and the list of NearBylisting cards, which is null if the reply has
 * no nearBylisting key.
 */
package com.brivevio.harpal.model.api_responses.nearby_list;

import java.util.List;

/**
 * The properties near a point.
 */
public class NearByPropertyResponse {
    private String status;
    private List<NearBylisting> nearBylisting;

    public String getStatus() {
        return status;
    }

    public List<NearBylisting> getNearBylisting() {
        return nearBylisting;
    }
}
