// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's camera position (see README).
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
