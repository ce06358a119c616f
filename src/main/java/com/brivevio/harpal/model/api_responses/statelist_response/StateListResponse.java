/*
 * The states reply: a status and a list of State under the key statename.
 */
package com.brivevio.harpal.model.api_responses.statelist_response;

import java.util.List;

/**
 * The states.
 */
public class StateListResponse {
    private String status;
    private List<State> statename;

    public String getStatus() {
        return status;
    }

    public List<State> getStatename() {
        return statename;
    }
}
