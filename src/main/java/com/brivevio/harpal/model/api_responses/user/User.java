/*
 * The user inside a sign-in reply: uid, email, mobile and first name, each as read-only text.
 */
package com.brivevio.harpal.model.api_responses.user;

/**
 * The signed-in user.
 */
public class User {
    private String uid;
    private String email;
    private String mobile;
    private String fname;

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFname() {
        return fname;
    }
}
