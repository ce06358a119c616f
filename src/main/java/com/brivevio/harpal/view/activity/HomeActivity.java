/*
 * Hosts three tab fragments in one container and records the device's last known position in
 * AppPref. Each tab tap builds a new fragment and replaces whatever the container holds. On a
 * fresh start it shows Home and tries to store the location. If fine location is not granted it
 * asks for it, and the permission result callback tries again.
 */
package com.brivevio.harpal.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.view.fragment.FavouritesFragment;
import com.brivevio.harpal.view.fragment.HomeFragment;
import com.brivevio.harpal.view.fragment.ProfileFragment;

/**
 * The main screen: Home, Favourites and Profile tabs. It stores the device's last known location
 * for the nearby listing once fine location is granted, and asks for it once.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Request code checked in onRequestPermissionsResult to recognise this request's answer.
     */
    private static final int CODE_FOR_LOCATION_PERMISSION = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // Any item other than Favourites or Profile falls through to Home; returning true marks
        // the tapped item as selected.
        navigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_favourites) {
                showFragment(new FavouritesFragment(), FavouritesFragment.TAG);
            } else if (item.getItemId() == R.id.nav_profile) {
                showFragment(new ProfileFragment(), ProfileFragment.TAG);
            } else {
                showFragment(new HomeFragment(), HomeFragment.TAG);
            }
            return true;
        });

        // Skipped on restore: the fragment manager brings back the shown fragment itself, and the
        // prompt is not raised again on each rotation.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment(), HomeFragment.TAG);
            if (!storeLocation()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_FOR_LOCATION_PERMISSION);
            }
        }
    }

    private void showFragment(Fragment fragment, String tag) {
        // replace without a back stack, so Back leaves the activity instead of stepping through
        // earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    /**
     * Stores the last known location as "lat,long". False when fine location is not granted.
     */
    private boolean storeLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first and the network provider second, and the first non-null fix is
        // stored. If both are null nothing is stored, yet the method still returns true, so no new
        // request follows.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                AppPref.instance(this).setLatLong(location.getLatitude() + "," + location.getLongitude());
                break;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_FOR_LOCATION_PERMISSION) {
            // Runs whatever the user chose; storeLocation checks the grant again, so a denial
            // stores nothing.
            storeLocation();
        }
    }
}
