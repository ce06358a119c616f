// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's marker (see README).
 */
public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
