// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's icon factory (see README).
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
