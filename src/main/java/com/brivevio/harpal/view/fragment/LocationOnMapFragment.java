/*
 * Shows a Google map with a red marker at the coordinates held in lat and longi, keeps the zoom at
 * 15 or closer, and turns on the my-location layer. onCreateView inflates the layout, and
 * onActivityCreated asks the child SupportMapFragment with id map for its map asynchronously.
 * onMapReady does the drawing once the map arrives. On Android M and later, all of it depends on
 * fine location permission already being granted, and this fragment never requests it.
 */
package com.brivevio.harpal.view.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivevio.harpal.R;

public class LocationOnMapFragment extends Fragment implements OnMapReadyCallback {


    /**
     * Public so the host can set the position. They are read only in onMapReady, so values set
     * after the map is ready are not shown. Until set, they hold default coordinates.
     */
    public Double lat = 28.5355, longi = 77.3910;
    private Context context;
    private GoogleMap gmap;

    public LocationOnMapFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_location_on_map, container, false);
        ButterKnife.bind(this,view);
        context = getContext();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // By this point the child map fragment from the layout exists. findFragmentById must
        // return a SupportMapFragment with id map, or the cast or the call fails.
        super.onActivityCreated(savedInstanceState);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gmap = googleMap;
        // From M on, location permission is granted at run time, so it is checked before
        // setMyLocationEnabled. Without it nothing is drawn, not even the marker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                MarkerOptions options = new MarkerOptions();
                LatLng selectedlatLng = new LatLng(lat, longi);
                options.position(selectedlatLng);
                options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                gmap.addMarker(options);
                gmap.setMyLocationEnabled(true);
                // Keeps the camera at zoom 15 or closer, so the user cannot zoom out past it.
                gmap.setMinZoomPreference(15.0f);
                LatLng latLng = new LatLng(lat, longi);
                gmap.moveCamera(CameraUpdateFactory.newLatLng(latLng));


            }
        } else {

            // Below M, the permission is granted at install, so the same drawing runs without a
            // check.
            MarkerOptions options = new MarkerOptions();
            LatLng selectedlatLng = new LatLng(lat, longi);
            options.position(selectedlatLng);
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            gmap.addMarker(options);
            gmap.setMyLocationEnabled(true);
            gmap.setMinZoomPreference(15.0f);
            LatLng latLng = new LatLng(lat, longi);
            gmap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        }


    }



}
