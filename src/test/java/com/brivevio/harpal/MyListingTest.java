/*
 * Checks the signed-in user's own listings screen: rows come from the server, edit opens the sell
 * screen with the property id, delete removes both the row and the server record, and the add
 * button opens the sell screen without an id. A newly registered user who owns nothing gets the
 * message card instead.
 */
package com.brivevio.harpal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.view.activity.MyListingActivity;
import com.brivevio.harpal.view.activity.SellMyPropertyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyListingTest extends ServerTest {

    private MyListingActivity open() {
        return Robolectric.buildActivity(MyListingActivity.class).setup().get();
    }

    @Test
    public void listsTheUsersPropertiesToEditOrDelete() throws Exception {
        signIn("2");
        MyListingActivity mine = open();
        RecyclerView list = mine.findViewById(R.id.rv_listing);
        // The wait ends once both of user 2's properties are bound as rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("Furnished room for students", text(first, R.id.tv_title));
        assertEquals("\u20b9 6000", text(first, R.id.tv_price_));

        // Edit passes the property id as "propid", which the sell screen uses to load an existing
        // listing, as in SellTest's edit case.
        first.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(SellMyPropertyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("propid"));

        first.findViewById(R.id.tv_delete).performClick();
        // Delete removes the row, and both the remaining row and a direct server query confirm the
        // change.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Family house with garden", text(row(list, 0), R.id.tv_title));
        assertEquals(1, RestManager.instanceOf().getMyPropertyList("2").execute().body().getPropertydetails().size());

        mine.findViewById(R.id.iv_add_more).performClick();
        Intent add = shadowOf(mine).getNextStartedActivity();
        assertEquals("Add New", add.getStringExtra("header"));
        // The absence of a "propid" extra marks a new listing.
        assertEquals(null, add.getStringExtra("propid"));
    }

    @Test
    public void noPropertiesShowsTheMessageCard() throws Exception {
        // Registers a new account through the API and signs in with the uid its login returns, so
        // the account owns no properties yet.
        RestManager.instanceOf().signUp("Meera", "", "meera@example.com", "9000000001", "meera1").execute();
        signIn(RestManager.instanceOf().getUserLogin("meera@example.com", "meera1").execute().body().getUser().getUid());
        MyListingActivity mine = open();
        waitFor(() -> mine.findViewById(R.id.card_message).getVisibility() == View.VISIBLE);
    }
}
