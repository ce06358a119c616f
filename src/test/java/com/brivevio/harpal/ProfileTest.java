/*
 * Tests the profile tab of the home screen for a guest and for a signed-in user, and the logout
 * flow. openProfile selects the tab and commits the fragment transaction directly instead of
 * idling the main looper. The cached preferences therefore show before the server reply is
 * handled, and a test can check the cached name first and then wait for the served one. Each entry
 * is checked through the activity its click starts.
 */
package com.brivevio.harpal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.view.activity.ChangePasswordActivity;
import com.brivevio.harpal.view.activity.EditProfileActivity;
import com.brivevio.harpal.view.activity.FeedbackActivity;
import com.brivevio.harpal.view.activity.HomeActivity;
import com.brivevio.harpal.view.activity.LoginActivity;
import com.brivevio.harpal.view.activity.MyListingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ServerTest {

    private HomeActivity openProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_profile);
        // shows the tab without running the main looper, so the server's reply waits
        home.getSupportFragmentManager().executePendingTransactions();
        // Clears activities started while the home screen set up, so the next read belongs to the
        // entry that was clicked.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Clicks the entry and returns the class name of the screen it started.
     */
    private String open(HomeActivity home, int entry) {
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aGuestSeesTheLoginEntry() {
        HomeActivity home = openProfile();
        View root = home.getWindow().getDecorView();
        // A guest sees a placeholder name and no logout row, and the login entry opens the login
        // screen.
        assertEquals("Guest User", text(root, R.id.et_name));
        assertEquals(View.GONE, home.findViewById(R.id.rl_logout).getVisibility());
        assertEquals(LoginActivity.class.getName(), open(home, R.id.rl_login));
    }

    @Test
    public void aSignedInUserSeesTheCachedThenTheServersProfileAndItsEntries() {
        signIn("1");
        // A cached name that differs from the server's lets the test tell the two sources apart.
        AppPref.instance(app).setUserName("Cached name");
        HomeActivity home = openProfile();
        View root = home.getWindow().getDecorView();
        assertEquals("Cached name", text(root, R.id.et_name));
        // The edit entry turns enabled once the server profile has loaded, so the wait marks when
        // the fields hold the served values.
        waitFor(() -> home.findViewById(R.id.rl_edit_profile).isEnabled());
        assertEquals("Asha", text(root, R.id.et_name));
        assertEquals("asha@example.com", text(root, R.id.et_email));

        home.findViewById(R.id.rl_edit_profile).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives further profile fields, such as the landline and the image
        // address, through intent extras.
        assertEquals("0120-4567890", edit.getStringExtra("landLineN"));
        assertEquals("http://localhost:8089/images/room.png", edit.getStringExtra("userImage"));
        assertEquals(ChangePasswordActivity.class.getName(), open(home, R.id.rl_change_pwd));
        assertEquals(MyListingActivity.class.getName(), open(home, R.id.rl_myListing));
        assertEquals(FeedbackActivity.class.getName(), open(home, R.id.rl_sendfeed_back));
    }

    @Test
    public void logoutAsksClearsTheSessionAndOpensLogin() {
        signIn("1");
        HomeActivity home = openProfile();
        home.findViewById(R.id.rl_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to logout?", shadowOf(dialog).getMessage().toString());
        // Confirming clears the stored uid and opens login; the looper run lets the confirmation's
        // work finish before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", AppPref.instance(app).getUid());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
