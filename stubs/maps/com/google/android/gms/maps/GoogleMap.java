// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps SDK's map (see README): it draws no tiles, and records the markers, the
 * camera, the zoom limit and whether the device's location is shown.
 */
public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(null, 0f);
    private float minZoom;
    private boolean myLocationEnabled;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        if (cameraPosition.zoom < zoom) {
            cameraPosition = new CameraPosition(cameraPosition.target, zoom);
        }
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, Math.max(cameraPosition.zoom, minZoom));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() {
        return markers;
    }
}
