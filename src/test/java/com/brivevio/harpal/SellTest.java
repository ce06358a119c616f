/*
 * Drives the two-step sell screen, which shows a property form and then an image step in one
 * container, covering new listings, field checks, editing and requests for new categories. open
 * builds the activity with an optional "propid" and waits for the form's state spinner. Helpers
 * then choose spinner items, type into fields and press next. The image step is filled through the
 * real photo picker activity, using files written to the pictures folder, and results are checked
 * against the server through RestManager. After next or previous the main looper is idled, so the
 * fragment swap is done before the container is read.
 */
package com.brivevio.harpal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.propertydetail.PropDetailResponse;
import com.brivevio.harpal.model.api_responses.propertydetail.Propertydetail;
import com.brivevio.harpal.view.activity.SellMyPropertyActivity;
import com.brivevio.harpal.view.fragment.AddImagesFragment;
import com.brivevio.harpal.view.fragment.AddPropertyFormFragment;

import droidninja.filepicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellTest extends ServerTest {

    /**
     * The header is always "Add New"; with a null id the form starts empty, and with an id the
     * property is loaded for editing.
     */
    private SellMyPropertyActivity open(String propId) {
        Intent intent = new Intent(app, SellMyPropertyActivity.class).putExtra("header", "Add New");
        if (propId != null) intent.putExtra("propid", propId);
        SellMyPropertyActivity sell = Robolectric.buildActivity(SellMyPropertyActivity.class, intent).setup().get();
        // the form's state spinner is the last of its chain of loads
        waitFor(() -> spinner(sell, R.id.spinner_state).getAdapter() != null);
        return sell;
    }

    /**
     * Returns whichever fragment now fills the step container, either the form or the image step.
     */
    private Fragment step(SellMyPropertyActivity sell) {
        return sell.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private AppCompatSpinner spinner(SellMyPropertyActivity sell, int id) {
        return sell.findViewById(id);
    }

    /**
     * Selects by item text, since positions depend on the list the spinner was given; if no item
     * matches, the selection is unchanged and the wait cannot succeed.
     */
    private void select(SellMyPropertyActivity sell, int id, String item) {
        AppCompatSpinner spinner = spinner(sell, id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
        waitFor(() -> spinner.getSelectedItem().toString().equals(item));
    }

    private void fill(SellMyPropertyActivity sell, int id, String value) {
        ((EditText) sell.findViewById(id)).setText(value);
    }

    private void next(SellMyPropertyActivity sell) {
        sell.findViewById(R.id.signUp_tV).performClick();
    }

    /**
     * Choosing rent reloads the property type spinner, and the test waits for its five entries
     * before picking one.
     */
    private void rent(SellMyPropertyActivity sell) {
        sell.findViewById(R.id.rb_rent).performClick();
        waitFor(() -> spinner(sell, R.id.sp_property_type).getCount() == 5);
    }

    /** Puts images into the device's pictures folder, for the picker to list. */
    private void pictures(String... names) throws Exception {
        // The pictures folder may not exist yet on the test device, so it is created first.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (String name : names) {
            // Each name gets a copy of the same bundled test image, read from the test resources.
            try (InputStream in = getClass().getResourceAsStream("/images/flat.png"); FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                in.transferTo(out);
            }
        }
    }

    /** Ticks the given rows in the picker that the fragment opened, and hands its result back. */
    private void pick(SellMyPropertyActivity sell, int... rows) {
        // The fragment starts the picker through its activity, which puts a fragment index in the
        // upper 16 bits of the request code, so masking keeps the code the fragment used.
        ShadowActivity.IntentForResult request = shadowOf(sell).getNextStartedActivityForResult();
        assertEquals(233, request.requestCode & 0xffff);
        // The picker is built from the intent the fragment sent, so it runs with the same options.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request.intent).setup().get();
        // The picker's views are reached by position: under the content root, a LinearLayout holds
        // the done button at index 0 and the list at index 1.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int row : rows) list.performItemClick(null, row, row);
        ((Button) root.getChildAt(0)).performClick();
        // The picker's result intent is delivered back to the sell screen with RESULT_OK.
        shadowOf(sell).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * Fills every checked field with a valid value, with rent and the offices type chosen, so that
     * next moves on to the image step.
     */
    private void fillTheForm(SellMyPropertyActivity sell) {
        rent(sell);
        select(sell, R.id.sp_property_type, "Offices");
        select(sell, R.id.sp_no_of_rooms, "1 RK");
        select(sell, R.id.spinner_state, "Delhi");
        fill(sell, R.id.et_prop_title, "Office near the park");
        fill(sell, R.id.et_prop_name, "Ravi Kumar");
        fill(sell, R.id.et_prop_email, "ravi@example.com");
        fill(sell, R.id.et_mobile, "9812345678");
        fill(sell, R.id.et_prop_price, "40000");
        fill(sell, R.id.et_address, "K Block, Connaught Place");
        fill(sell, R.id.et_city, "New Delhi");
        fill(sell, R.id.et_zipcode, "110001");
    }

    @Test
    public void aNewListingIsUploadedWithItsPickedImages() throws Exception {
        signIn("2");
        // Reading storage must be granted before the picker can list the files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pictures("a.png", "b.png", "c.png");
        SellMyPropertyActivity sell = open(null);
        assertEquals("Add New", ((android.widget.TextView) sell.findViewById(R.id.tv_header)).getText().toString());
        assertTrue(step(sell) instanceof AddPropertyFormFragment);
        fillTheForm(sell);

        sell.findViewById(R.id.rl_currency_change).performClick();
        // The currency dialog lists its options in a RecyclerView, and row 1 picks the dollar.
        RecyclerView currencies = ShadowAlertDialog.getLatestDialog().findViewById(R.id.rv_list_facilityes);
        row(currencies, 1).performClick();
        assertEquals("Dollar ($)", ((android.widget.TextView) sell.findViewById(R.id.tv_currency_type)).getText().toString());

        sell.findViewById(R.id.et_features).performClick();
        AlertDialog features = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        RecyclerView featureRows = features.findViewById(R.id.rv_list_facilityes);
        // Features join in the order they are clicked, so row 1 and then row 0 gives a comma list
        // that starts with row 1's name.
        row(featureRows, 1).performClick();
        row(featureRows, 0).performClick();
        features.findViewById(R.id.tv_submit).performClick();
        assertEquals("Parking,Lift", ((EditText) sell.findViewById(R.id.et_features)).getText().toString());

        next(sell);
        // Idling finishes the fragment replacement before the container is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(step(sell) instanceof AddImagesFragment);

        sell.findViewById(R.id.iv_add_images).performClick();
        // Rows 0 and 2 are ticked, giving two picked images; deleting the first leaves one, which
        // the server later reports as the c.png upload.
        pick(sell, 0, 2);
        RecyclerView picked = sell.findViewById(R.id.rv_images_list);
        assertEquals(2, picked.getAdapter().getItemCount());
        row(picked, 0).findViewById(R.id.iv_delet_item).performClick();
        assertEquals(1, picked.getAdapter().getItemCount());

        // Submit uploads the listing with its images and then closes the screen with a success
        // toast.
        sell.findViewById(R.id.submit_tV).performClick();
        waitFor(sell::isFinishing);
        assertEquals("Added Successful", ShadowToast.getTextOfLatestToast());
        // The new listing is read at index 2, after the two properties that user 2 owned before.
        String id = RestManager.instanceOf().getMyPropertyList("2").execute().body().getPropertydetails().get(2).getPropertyId();
        PropDetailResponse saved = RestManager.instanceOf().getPropertyDetails("2", id).execute().body();
        Propertydetail p = saved.getPropertydetails().get(0);
        // The category and listing type come back as names, and the currency comes back as the
        // chosen symbol.
        assertEquals(Arrays.asList("Office near the park", "Offices", "Rent", "1 RK", "$", "Parking,Lift", "Delhi"),
                Arrays.asList(p.getTitle(), p.getCatId(), p.getCattype(), p.getType(), p.getCurrency(), p.getFeature(), p.getState()));
        assertEquals(1, saved.getPropertyimage().size());
        assertTrue(saved.getPropertyimage().get(0).getImage().endsWith("c.png"));
        // Opening the stored image address shows that the file reached the server with real
        // content, not only a name.
        try (InputStream image = new java.net.URL(saved.getPropertyimage().get(0).getImage()).openStream()) {
            assertTrue(image.readAllBytes().length > 100);
        }
    }

    @Test
    public void eachEmptyFieldIsNamed() {
        signIn("2");
        SellMyPropertyActivity sell = open(null);
        // The name is cleared so that its check is reached; each next click reports only the first
        // field that fails, in a fixed order.
        fill(sell, R.id.et_prop_name, "");
        next(sell);
        assertEquals("Select Listing Type", ShadowToast.getTextOfLatestToast());
        rent(sell);
        next(sell);
        assertEquals("Select Property Type", ShadowToast.getTextOfLatestToast());
        select(sell, R.id.sp_property_type, "Flats");
        // Each row pairs the toast expected after a click with the value typed into fields[i]
        // before that click, and null means nothing is typed. Typing into the field named by the
        // previous toast moves the error one field on: typing the name at i=1 makes the title the
        // next missing field.
        String[][] steps = {
                {"Name is required", null},
                {"Title is required", "Ravi Kumar"},
                {"Email is required", "Flat"},
                {"Mobile is required", "ravi@example.com"},
                {"Enter correct mobile number", "98123"},
                {"Address is required", "9812345678"},
                {"State is required", "B-1"},
        };
        // fields[0] is never used, because the first step types nothing. The mobile field appears
        // twice: a five-digit number passes the required check but fails the length check, and a
        // full number then clears it.
        int[] fields = {0, R.id.et_prop_name, R.id.et_prop_title, R.id.et_prop_email, R.id.et_mobile, R.id.et_mobile, R.id.et_address};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) fill(sell, fields[i], steps[i][1]);
            next(sell);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
        }
        // The state is a spinner, so it is set by selection and not by typing.
        select(sell, R.id.spinner_state, "Delhi");
        next(sell);
        assertEquals("City is required", ShadowToast.getTextOfLatestToast());
        fill(sell, R.id.et_city, "New Delhi");
        next(sell);
        assertEquals("Zip code is required", ShadowToast.getTextOfLatestToast());
        // With the zip code still missing, the form stays on step one.
        assertTrue(step(sell) instanceof AddPropertyFormFragment);
    }

    @Test
    public void editModeLoadsThePropertyAndDeletesAServerImage() throws Exception {
        signIn("1");
        AppPref.instance(app).setUserName("Asha");
        AppPref.instance(app).setEmail("asha@example.com");
        AppPref.instance(app).setMobile("9876543210");
        // The static rent category list is seeded from the server before the screen opens.
        Constents.rentaPropertyType = RestManager.instanceOf().getHomeCatList().execute().body().getRent();
        SellMyPropertyActivity sell = open("1");
        // Edit mode fills the fields from the property reply, and the type is selected after its
        // list loads, so both are awaited.
        waitFor(() -> ((EditText) sell.findViewById(R.id.et_prop_title)).getText().toString().equals("Sunny 2 BHK near the metro"));
        waitFor(() -> spinner(sell, R.id.sp_property_type).getSelectedItem().toString().equals("Flats"));
        assertEquals("201301", ((EditText) sell.findViewById(R.id.et_zipcode)).getText().toString());
        assertEquals("INR (\u20b9)", ((android.widget.TextView) sell.findViewById(R.id.tv_currency_type)).getText().toString());
        fill(sell, R.id.et_prop_price, "16000");
        fill(sell, R.id.et_prop_email, "owner@example.com");
        sell.findViewById(R.id.rl_currency_change).performClick();
        row(ShadowAlertDialog.getLatestDialog().findViewById(R.id.rv_list_facilityes), 1).performClick();
        next(sell);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // In edit mode the image step shows the server's images in a separate list, and deleting
        // one calls the server at once, before submit.
        RecyclerView fromServer = sell.findViewById(R.id.rv_images_list_from_server);
        assertEquals(2, fromServer.getAdapter().getItemCount());
        row(fromServer, 0).findViewById(R.id.iv_delet_item).performClick();
        waitFor(() -> fromServer.getAdapter().getItemCount() == 1);
        assertEquals(1, RestManager.instanceOf().getPropertyDetails("1", "1").execute().body().getPropertyimage().size());

        // Previous returns to the form, which reloads its spinners, so the wait covers both the
        // state and the type selections.
        sell.findViewById(R.id.previous_tV).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(step(sell) instanceof AddPropertyFormFragment);
        waitFor(() -> spinner(sell, R.id.spinner_state).getSelectedItem() != null
                && spinner(sell, R.id.sp_property_type).getSelectedItem().toString().equals("Flats"));
        assertEquals("16000", ((EditText) sell.findViewById(R.id.et_prop_price)).getText().toString());
        // back on step 1 the state is asked again, and the edited email and currency stay
        select(sell, R.id.spinner_state, "Uttar Pradesh");
        assertEquals("owner@example.com", ((EditText) sell.findViewById(R.id.et_prop_email)).getText().toString());
        next(sell);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Submit in edit mode updates property 1 instead of adding a new one.
        sell.findViewById(R.id.submit_tV).performClick();
        waitFor(sell::isFinishing);
        Propertydetail p = RestManager.instanceOf().getPropertyDetails("1", "1").execute().body().getPropertydetails().get(0);
        // The price, email and currency edited on step one come back from the server.
        assertEquals(Arrays.asList("16000", "owner@example.com", "$"), Arrays.asList(p.getPrice(), p.getEmailid(), p.getCurrency()));
    }

    @Test
    public void anErrorReplyToTheDetailsAsksToTryAgain() {
        signIn("1");
        // Failing the /property request while loading id 1 brings the retry toast.
        server.failNext("/property");
        open("1");
        waitForToast("Try Again !");
    }

    @Test
    public void otherAsksTheServerForANewCategory() {
        signIn("2");
        SellMyPropertyActivity sell = open(null);
        rent(sell);
        // an error reply leaves the form open
        server.failNext("/categoryrequest");
        // Choosing the Other type opens a dialog that asks for a new category name.
        select(sell, R.id.sp_property_type, "Other");
        AlertDialog failing = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) failing.findViewById(R.id.et_feild)).setText("Shops");
        failing.findViewById(R.id.tv_btn_submit).performClick();
        // After the failing request the progress bar is hidden and the screen stays open; the
        // second try succeeds and closes it with a toast naming the category.
        waitFor(() -> sell.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertTrue(!sell.isFinishing());
        select(sell, R.id.sp_property_type, "Other");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_feild)).setText("Shops");
        dialog.findViewById(R.id.tv_btn_submit).performClick();
        waitFor(sell::isFinishing);
        assertEquals("Your request for Shops has been sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUploadFailsForAGuestAndNeedsAnImage() throws Exception {
        // No signIn is done, so a guest fills the form but the upload is refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pictures("a.png");
        SellMyPropertyActivity sell = open(null);
        fillTheForm(sell);
        next(sell);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sell.findViewById(R.id.submit_tV).performClick();
        // Submit with no image picked is stopped on the device before any request is sent.
        assertEquals("Select at least one image", ShadowToast.getTextOfLatestToast());
        // With no image picked yet, the add button used is iv_add_image, not the iv_add_images
        // button of the first test.
        sell.findViewById(R.id.iv_add_image).performClick();
        pick(sell, 0);
        sell.findViewById(R.id.submit_tV).performClick();
        // With an image picked, the guest's upload fails with a toast and the screen stays open.
        waitForToast("Try again later");
        assertTrue(!sell.isFinishing());
    }
}
