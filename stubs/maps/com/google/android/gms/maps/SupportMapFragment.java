// Stand-in for the maps SDK, which is not served here (see README).
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the maps SDK's map fragment (see README): a plain green panel that names the
 * camera's centre instead of drawing tiles, and hands its GoogleMap to getMapAsync's callback on
 * the main thread.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private TextView panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panel = new TextView(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(200, 230, 201));
        panel.setTextColor(Color.BLACK);
        panel.setGravity(Gravity.CENTER);
        panel.setText("Map");
        return panel;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onMapReady(map);
            LatLng target = map.getCameraPosition().target;
            if (panel != null && target != null) {
                panel.setText("Map: " + target.latitude + ", " + target.longitude);
            }
        });
    }
}
