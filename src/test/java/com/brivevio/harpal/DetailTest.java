/*
 * Opens the property detail screen for a given id and checks the text fields, the image strip and
 * the map pin it renders. Every test builds the activity through open, which passes the id as the
 * "propid" extra. The detail fills in after the server replies, so each test waits for a visible
 * effect before asserting. Map checks reach the SupportMapFragment nested inside
 * LocationOnMapFragment and get its GoogleMap through getMapAsync.
 */
package com.brivevio.harpal;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevio.harpal.view.activity.ProductDetailActivity;
import com.brivevio.harpal.view.fragment.LocationOnMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class DetailTest extends ServerTest {

    /**
     * setup() runs the full create, start and resume lifecycle, so the detail request has already
     * begun when this returns.
     */
    private ProductDetailActivity open(String propId) {
        return Robolectric.buildActivity(ProductDetailActivity.class, new Intent(app, ProductDetailActivity.class).putExtra("propid", propId)).setup().get();
    }

    @Test
    public void showsThePropertyItsImagesAndItsPlaceOnTheMap() {
        // Fine location is granted before the activity starts; noMarkerWithoutFineLocation shows
        // that without this grant the map stays empty.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ProductDetailActivity detail = open("3");
        TextView title = detail.findViewById(R.id.tv_title);
        // The fields fill only after the reply, so the test waits for a non-empty title before
        // reading any of them.
        waitFor(() -> title.getText().length() > 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("Family house with garden", title.getText().toString());
        assertEquals("\u20b9 9500000", text(root, R.id.tv_price));
        assertEquals("For Buy: Houses, 3 BHK", text(root, R.id.tv_type));
        assertEquals("12 Park Lane, Sector 15, Noida, Uttar Pradesh 201301", text(root, R.id.tv_address));
        assertEquals("Listed by Ravi Kumar, 9812345678", text(root, R.id.tv_owner));
        // The image strip is a plain LinearLayout, so its child count is the number of images
        // added to it.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_images)).getChildCount());

        Fragment map = detail.getSupportFragmentManager().findFragmentById(R.id.map_container);
        // The map container holds a LocationOnMapFragment, and the SupportMapFragment is found in
        // that fragment's child manager, not in the activity's.
        SupportMapFragment mapFragment = (SupportMapFragment) ((LocationOnMapFragment) map).getChildFragmentManager().findFragmentById(R.id.map);
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        // getMapAsync hands the map over in a callback, so it is kept in an AtomicReference and
        // read only after the wait sees it set.
        mapFragment.getMapAsync(googleMap::set);
        waitFor(() -> googleMap.get() != null);
        assertEquals(1, googleMap.get().getMarkers().size());
        // Coordinates are doubles, so they are compared with a tolerance of 1e-9.
        assertEquals(28.585, googleMap.get().getMarkers().get(0).getPosition().latitude, 1e-9);
        // The camera target is checked apart from the marker, which shows that the view was also
        // moved to the property.
        assertEquals(77.311, googleMap.get().getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void noMarkerWithoutFineLocation() {
        ProductDetailActivity detail = open("3");
        // Without the grant, the test first waits for the map fragment to be attached before
        // reaching into its children.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.map_container) != null);
        LocationOnMapFragment map = (LocationOnMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map_container);
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap::set);
        waitFor(() -> googleMap.get() != null);
        // The map is ready, but it has no marker when fine location is not granted.
        assertEquals(0, googleMap.get().getMarkers().size());
    }

    @Test
    public void anUnknownPropertyAsksToTryAgain() {
        // An id the server does not know brings the retry toast instead of a filled screen.
        open("999");
        waitForToast("Try Again !");
    }
}
