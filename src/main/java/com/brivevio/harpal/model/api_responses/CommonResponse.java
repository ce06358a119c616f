package com.brivevio.harpal.model.api_responses;

/**
 * The reply of a request that returns only its status and message.
 */
public class CommonResponse {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
