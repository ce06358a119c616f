package com.brivevio.harpal.model.api_responses;

/**
 * The reply to a request for a new category.
 */
public class AddNewFieldRequestResponse {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
