package com.brivevio.harpal.controller.appdb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and the device location, kept in SharedPreferences.
 */
public class AppPref {
    private static final String PREF_NAME = "harpal_pref";
    private static final String UID = "uid";
    private static final String EMAIL = "email";
    private static final String MOBILE = "mobile";
    private static final String USER_NAME = "user_name";
    private static final String LAT_LONG = "lat_long";
    /**
     * Used until the device's location is stored: the point LocationOnMapFragment starts from.
     */
    private static final String DEFAULT_LAT_LONG = "28.5355,77.3910";

    private final SharedPreferences preferences;

    private AppPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPref instance(Context context) {
        return new AppPref(context);
    }

    /**
     * Never null: "" means signed out.
     */
    public String getUid() {
        return preferences.getString(UID, "");
    }

    public void setUid(String uid) {
        preferences.edit().putString(UID, uid).apply();
    }

    public String getEmail() {
        return preferences.getString(EMAIL, "");
    }

    public void setEmail(String email) {
        preferences.edit().putString(EMAIL, email).apply();
    }

    public String getMobile() {
        return preferences.getString(MOBILE, "");
    }

    public void setMobile(String mobile) {
        preferences.edit().putString(MOBILE, mobile).apply();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString(USER_NAME, userName).apply();
    }

    /**
     * "lat,long" of the device, as HomeActivity stored it.
     */
    public String getLatLong() {
        return preferences.getString(LAT_LONG, DEFAULT_LAT_LONG);
    }

    public void setLatLong(String latLong) {
        preferences.edit().putString(LAT_LONG, latLong).apply();
    }

    /**
     * Ends the session. The stored location stays.
     */
    public void clear() {
        preferences.edit().remove(UID).remove(EMAIL).remove(MOBILE).remove(USER_NAME).apply();
    }
}
