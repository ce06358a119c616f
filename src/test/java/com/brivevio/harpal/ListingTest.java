/*
 * Exercises the category listing screen: which properties it shows for a category within the
 * search range, the search box, the range filter sheet, bookmarking and the offline message. Each
 * test opens ListingActivity with a category id and a display name in "catid" and "cat". Results
 * arrive from the server later, so assertions follow a wait on the adapter or on the empty-state
 * view. The range is kept in the static Constents.nearByCenterRange, which the filter sheet sets
 * and the tests read back; theRangeStepsStopAt2And60 also sets it directly before opening the
 * screen.
 */
package com.brivevio.harpal;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.view.activity.ListingActivity;
import com.brivevio.harpal.view.activity.ProductDetailActivity;
import com.brivevio.harpal.view.activity.SellMyPropertyActivity;
import com.brivevio.harpal.view.fragment.FilterBottomFragment;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ListingTest extends ServerTest {

    /**
     * Builds the same intent that the home screen's category click sends in HomeTest and runs the
     * activity through setup.
     */
    private ListingActivity open(String catId, String cat) {
        Intent intent = new Intent(app, ListingActivity.class).putExtra("catid", catId).putExtra("cat", cat);
        return Robolectric.buildActivity(ListingActivity.class, intent).setup().get();
    }

    private RecyclerView list(ListingActivity listing) {
        return listing.findViewById(R.id.rv_listing);
    }

    @Test
    public void listsTheCategorysPropertiesWithinRangeAndShowsOneInterstitial() {
        ListingActivity listing = open("1", "Flats");
        // The test waits for the first rows before it counts them exactly.
        waitFor(() -> list(listing).getAdapter().getItemCount() > 0);
        assertEquals("Flats", text(listing.getWindow().getDecorView(), R.id.tv_header));
        // the Mumbai flat lies outside the 10 km around the stored location
        assertEquals(1, list(listing).getAdapter().getItemCount());
        View card = row(list(listing), 0);
        assertEquals("Sunny 2 BHK near the metro", text(card, R.id.tv_title));
        assertEquals("\u20b9 15000", text(card, R.id.tv_price_));
        // The private mInterstitialAd field is read by reflection, and one load of the list should
        // show the ad exactly once.
        InterstitialAd ad = ReflectionHelpers.getField(listing, "mInterstitialAd");
        assertEquals(1, ad.getTimesShown());

        card.findViewById(R.id.rl_bg).performClick();
        Intent detail = shadowOf(listing).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("propid"));

        // The list-your-property button opens the sell screen with a header of its own, which
        // differs from the one MyListing's add button passes.
        listing.findViewById(R.id.ll_btn_list_property).performClick();
        Intent sell = shadowOf(listing).getNextStartedActivity();
        assertEquals(SellMyPropertyActivity.class.getName(), sell.getComponent().getClassName());
        assertEquals("Register your property", sell.getStringExtra("header"));
    }

    @Test
    public void typingSearchesAndClearResets() throws Exception {
        ListingActivity listing = open("4", "Houses");
        waitFor(() -> list(listing).getAdapter().getItemCount() == 1);
        // The search field reacts to text changes, so setText alone starts a new query without any
        // submit click.
        EditText search = listing.findViewById(R.id.et_serch_keyword);
        search.setText("nowhere");
        // An unmatched keyword shows the no-results view and empties the adapter.
        waitFor(() -> listing.findViewById(R.id.tv_no_of_rooms).getVisibility() == View.VISIBLE);
        assertEquals(0, list(listing).getAdapter().getItemCount());
        // The match ignores case: the upper-case keyword finds a title that holds the word in
        // lower case.
        search.setText("GARDEN");
        waitFor(() -> list(listing).getAdapter().getItemCount() == 1);
        assertEquals("Family house with garden", text(row(list(listing), 0), R.id.tv_title));
        search.setText("nowhere");
        waitFor(() -> list(listing).getAdapter().getItemCount() == 0);
        // The clear button empties the field and brings back the unfiltered list.
        listing.findViewById(R.id.iv_clear_search).performClick();
        waitFor(() -> list(listing).getAdapter().getItemCount() == 1);
        assertEquals("", search.getText().toString());

        // an earlier search answered late neither replaces the later one's results nor shows an error
        server.delayNext("/nearby", 1000);
        search.setText("nowhere");
        search.setText("GARDEN");
        waitFor(() -> listing.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Sleeping 1500 ms, past the 1000 ms delay, lets the late reply arrive, and idling the
        // looper delivers it before the test checks that it was ignored.
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list(listing).getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRangeFilterWidensTheSearch() {
        // the room lies 10.5 km away: outside the default 10 km
        ListingActivity listing = open("2", "Rooms");
        // The default range finds nothing here, so the empty-state view is the signal to go on.
        waitFor(() -> listing.findViewById(R.id.tv_no_of_rooms).getVisibility() == View.VISIBLE);
        listing.findViewById(R.id.iv_filter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet is taken as the first fragment in the activity's fragment manager once the
        // looper has shown it.
        FilterBottomFragment sheet = (FilterBottomFragment) listing.getSupportFragmentManager().getFragments().get(0);
        View view = sheet.getView();
        assertEquals("10 Km", text(view, R.id.tv_range));
        view.findViewById(R.id.iv_increase).performClick();
        // One step adds 1 km, so 10 becomes 11, and after a step the label switches from the "10
        // Km" form to the "Km 11" form.
        assertEquals("Km 11", text(view, R.id.tv_range));
        // Apply stores the range and runs the search again, so the room 10.5 km away now falls
        // inside 11 km.
        view.findViewById(R.id.card_aply_fltr).performClick();
        waitFor(() -> list(listing).getAdapter().getItemCount() == 1);
        assertEquals(11, Constents.nearByCenterRange);
        assertEquals("Furnished room for students", text(row(list(listing), 0), R.id.tv_title));
    }

    @Test
    public void theRangeStepsStopAt2And60() {
        // The range starts at 3, so two decrease clicks test the lower bound: 3 goes to 2, then a
        // refused step keeps 2 and shows the min toast.
        Constents.nearByCenterRange = 3;
        ListingActivity listing = open("2", "Rooms");
        listing.findViewById(R.id.iv_filter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = ((FilterBottomFragment) listing.getSupportFragmentManager().getFragments().get(0)).getView();
        view.findViewById(R.id.iv_decrease).performClick();
        view.findViewById(R.id.iv_decrease).performClick();
        assertEquals("Km 2", text(view, R.id.tv_range));
        assertEquals("You reach the min limit", ShadowToast.getTextOfLatestToast());
        // Sixty increase clicks from 2 would pass 60; the range stops at 60, and the last refused
        // click shows the max toast.
        for (int i = 0; i < 60; i++) view.findViewById(R.id.iv_increase).performClick();
        assertEquals("Km 60", text(view, R.id.tv_range));
        assertEquals("You reach the max limit", ShadowToast.getTextOfLatestToast());
        // dragging to the left end keeps 60, which Apply sends: the room 10.5 km away lists
        ((android.widget.SeekBar) view.findViewById(R.id.seekBar)).setProgress(0);
        // Moving the seek bar to 0 is refused with a toast, and the label keeps the last value.
        assertEquals("You reach the limit", ShadowToast.getTextOfLatestToast());
        assertEquals("Km 60", text(view, R.id.tv_range));
        view.findViewById(R.id.card_aply_fltr).performClick();
        waitFor(() -> list(listing).getAdapter().getItemCount() == 1);
        // The applied range is 60, so the room at 10.5 km is listed.
        assertEquals(60, Constents.nearByCenterRange);
    }

    @Test
    public void theBookmarkAddsAndRemovesAFavouriteAndTheRowStays() throws Exception {
        // Bookmarking needs a signed-in user, and the favourites of user 1 are read back from the
        // server after each click.
        signIn("1");
        ListingActivity listing = open("1", "Flats");
        waitFor(() -> list(listing).getAdapter().getItemCount() == 1);
        // The same icon toggles: the first click adds property 1 and the second removes it, each
        // shown by its toast and by a server query.
        row(list(listing), 0).findViewById(R.id.iv_bookmark).performClick();
        waitForToast("Added to favourite");
        assertEquals("1", RestManager.instanceOf().getFavourite("1").execute().body().getPropertydetails().get(0).getPropertyId());
        row(list(listing), 0).findViewById(R.id.iv_bookmark).performClick();
        waitForToast("Removed from favourite");
        assertEquals(0, RestManager.instanceOf().getFavourite("1").execute().body().getPropertydetails().size());
        // Unlike the favourites tab, the listing keeps the row after un-bookmarking, and the
        // bookmark click starts no activity.
        assertEquals(1, list(listing).getAdapter().getItemCount());
        assertNull(shadowOf(listing).getNextStartedActivity());
    }

    @Test
    public void offlineShowsNoInternet() {
        // A null active network makes the device look offline before the screen opens, so it shows
        // the "No Internet" message.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ListingActivity listing = open("1", "Flats");
        assertEquals(View.VISIBLE, listing.findViewById(R.id.tv_message).getVisibility());
        assertEquals("No Internet", text(listing.getWindow().getDecorView(), R.id.tv_message));
    }
}
