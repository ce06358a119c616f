// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's point (see README).
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
