/*
 * The sign-in reply: status, msg and the User, which is null when the reply has no user key.
 */
package com.brivevio.harpal.model.api_responses.user;

/**
 * The reply to a sign-in.
 */
public class LogInResponse {
    private String status;
    private String msg;
    private User user;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }
}
