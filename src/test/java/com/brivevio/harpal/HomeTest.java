/*
 * Checks the home screen's category grids and its side effects. The rent and buy lists are filled
 * from the server, the device location is stored once fine location is granted, and a category
 * opens its listing. A failed request shows the retry toast, and an offline device shows a message
 * instead of the grids. Rows are read only after a forced layout, because view holders exist only
 * for rows that have been laid out.
 */
package com.brivevio.harpal;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.view.activity.HomeActivity;
import com.brivevio.harpal.view.activity.ListingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers lay
     * the list out before calling this.
     */
    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_cat_name)).getText().toString();
    }

    @Test
    public void startShowsTheServersRentAndBuyCategories() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rent = home.findViewById(R.id.rv_rent);
        RecyclerView buy = home.findViewById(R.id.rv_buy);
        // The test waits only for rent and then reads buy directly, so it relies on both grids
        // being filled together.
        waitFor(() -> rent.getAdapter().getItemCount() == 3);
        // A forced 1000 by 1000 layout creates the view holders that rowText reads.
        rent.layout(0, 0, 1000, 1000);
        buy.layout(0, 0, 1000, 1000);
        assertEquals("Flats", rowText(rent, 0));
        assertEquals("Offices", rowText(rent, 2));
        assertEquals(2, buy.getAdapter().getItemCount());
        assertEquals("Houses", rowText(buy, 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fm_buy).getVisibility());
    }

    @Test
    public void startStoresTheDevicesLocationOnceGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The simulated GPS fix is set before the activity is built, so it is already present when
        // HomeActivity looks for a location.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(19.07);
        location.setLongitude(72.87);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(location);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The location is stored as one "lat,long" string holding the values as given.
        assertEquals("19.07,72.87", AppPref.instance(app).getLatLong());
    }

    @Test
    public void aCategoryOpensItsListing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView buy = home.findViewById(R.id.rv_buy);
        waitFor(() -> buy.getAdapter().getItemCount() == 2);
        buy.layout(0, 0, 1000, 1000);
        // Position 1 of the buy grid is clicked; the listing receives that category's id and name
        // as "catid" and "cat".
        buy.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_bg).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("catid"));
        assertEquals("Plots", next.getStringExtra("cat"));
    }

    @Test
    public void anErrorReplyAsksToTryAgain() {
        // failNext makes the next categories request fail, which should end with the retry toast
        // and the progress bar hidden.
        server.failNext("/categories");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForToast("Try Again !");
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void offlineShowsTheMessageAndNoGrids() {
        // A null active network makes the device look offline before the activity starts.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fm_rent).getVisibility());
    }
}
