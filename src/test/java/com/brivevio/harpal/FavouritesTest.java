/*
 * Drives the favourites tab of the home screen: a signed-in user's bookmarked properties, the
 * actions on each card, un-bookmarking, and the guest, empty and error cases. openFavourites
 * selects the tab through the bottom navigation and then runs the main looper, so the fragment
 * attaches and sends its request. Card actions are checked through the intents they start, taken
 * one at a time from the activity's shadow queue, so each click is followed by its own
 * getNextStartedActivity.
 */
package com.brivevio.harpal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.view.activity.HomeActivity;
import com.brivevio.harpal.view.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends ServerTest {

    /**
     * Returns a HomeActivity with the favourites tab selected and an empty queue of started
     * activities.
     */
    private HomeActivity openFavourites() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_favourites);
        // Idling the main looper carries out the tab switch; before that the fragment and its list
        // do not exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // drops the location permission request
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    @Test
    public void showsTheUsersFavouritesWithTheirActions() {
        signIn("2");
        HomeActivity home = openFavourites();
        RecyclerView list = home.findViewById(R.id.rv_my_fav_list);
        // The list fills from the server reply, so the wait ends once exactly one card is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View card = row(list, 0);
        assertEquals("Sunny 2 BHK near the metro", text(card, R.id.tv_title));
        assertEquals("Lift,Parking", text(card, R.id.tv_features));

        card.findViewById(R.id.rl_bg).performClick();
        // The card body opens the detail screen and passes the property id as "propid", the same
        // extra that DetailTest opens with.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("propid"));

        card.findViewById(R.id.ll_call).performClick();
        // The call action asks for confirmation first; the dial intent starts only after the
        // positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to call the owner?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets any work queued by the dialog button finish before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getData().toString());

        card.findViewById(R.id.ll_direction).performClick();
        // Directions build a maps address whose destination is the latitude and longitude, each
        // given to four decimals.
        assertEquals("http://maps.google.com/maps?daddr=28.5700,77.3210", shadowOf(home).getNextStartedActivity().getData().toString());
        card.findViewById(R.id.ll_message).performClick();
        // The message action puts the owner's number in the "address" extra, the usual way to
        // prefill an SMS recipient.
        assertEquals("9876543210", shadowOf(home).getNextStartedActivity().getStringExtra("address"));
        card.findViewById(R.id.ll_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void unBookmarkingRemovesItOnTheServerAndFromTheList() throws Exception {
        signIn("2");
        HomeActivity home = openFavourites();
        RecyclerView list = home.findViewById(R.id.rv_my_fav_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.iv_bookmark).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The server is queried directly through RestManager, which proves the removal happened
        // there and not only in the adapter.
        assertEquals(0, RestManager.instanceOf().getFavourite("2").execute().body().getPropertydetails().size());
    }

    @Test
    public void aGuestOrAnEmptyListShowsTheMessageCard() {
        // No signIn precedes this call, so this first screen is the guest case.
        HomeActivity guest = openFavourites();
        waitFor(() -> guest.findViewById(R.id.card_message).getVisibility() == View.VISIBLE);
        // A user with no favourites then opens a fresh home activity, and both cases end on the
        // same message card.
        signIn("1");
        HomeActivity empty = openFavourites();
        waitFor(() -> empty.findViewById(R.id.card_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anErrorReplyOnlyEndsTheProgress() {
        signIn("2");
        // failNext makes the next /favourites request fail, so the list stays empty and only the
        // progress bar is hidden.
        server.failNext("/favourites");
        HomeActivity home = openFavourites();
        waitFor(() -> home.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_my_fav_list)).getAdapter().getItemCount());
    }
}
