// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's marker icon (see README): the hue of a default marker.
 */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
