/*
 * The profile reply, with its fields at the top level beside status. Apart from userImage, each
 * field has the same name as a form field of updateProfile, so a loaded profile can be sent back
 * field for field.
 */
package com.brivevio.harpal.model.api_responses.user;

/**
 * The user's profile.
 */
public class UserDetailResponse {
    private String status;
    private String userImage;
    private String fname;
    private String lname;
    private String mobileNo;
    private String landLineNo;
    private String emailId;
    private String address;

    public String getStatus() {
        return status;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getLandLineNo() {
        return landLineNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getAddress() {
        return address;
    }
}
