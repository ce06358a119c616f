// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps;

/**
 * Stand-in for the maps SDK's callback (see README): SupportMapFragment hands it its GoogleMap.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
