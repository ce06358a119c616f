/*
 * Drives each account form under Robolectric by filling fields and pressing submit. It then checks
 * the latest toast, whether the screen finished, and what the server reports through RestManager.
 * Local validation messages are asserted right after submit, while server replies are awaited with
 * waitFor or waitForToast. Tests that need a user call signIn with a user id first.
 */
package com.brivevio.harpal;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.model.api_responses.user.UserDetailResponse;
import com.brivevio.harpal.view.activity.ChangePasswordActivity;
import com.brivevio.harpal.view.activity.EditProfileActivity;
import com.brivevio.harpal.view.activity.FeedbackActivity;
import com.brivevio.harpal.view.activity.ForgotPasswordActivity;
import com.brivevio.harpal.view.activity.SignupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AccountFormsTest extends ServerTest {

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so onCreate has wired the
        // submit listener before any click.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // The plain intent carries no extras.
        return open(screen, new Intent(app, screen));
    }

    private void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void submit(Activity activity) {
        // performClick runs the submit listener directly on the test thread.
        activity.findViewById(R.id.tv_submit).performClick();
    }

    private String login(String id, String password) throws Exception {
        // execute() runs the login call synchronously and returns its status string, which the
        // tests expect as "200" or "400".
        return RestManager.instanceOf().getUserLogin(id, password).execute().body().getStatus();
    }

    @Test
    public void signUpCreatesAnAccountThatSignsIn() throws Exception {
        SignupActivity signUp = open(SignupActivity.class);
        fill(signUp, R.id.et_fname, "Meera");
        fill(signUp, R.id.et_email, "meera@example.com");
        fill(signUp, R.id.et_mobile, "9000000001");
        // the trailing space is part of the password, as the login screen sends it
        fill(signUp, R.id.et_password, "yak&butter7 ");
        submit(signUp);
        // Success shows up as the activity finishing, and the toast is read only after that.
        waitFor(signUp::isFinishing);
        assertEquals("Account created, please sign in", ShadowToast.getTextOfLatestToast());
        // Signs in by the mobile number, with the exact password including its trailing space.
        assertEquals("200", login("9000000001", "yak&butter7 "));
    }

    @Test
    public void signUpRefusesEmptyFieldsAndATakenEmail() {
        SignupActivity signUp = open(SignupActivity.class);
        // Each submit reports only the first missing field, so fields are filled one at a time in
        // the order the form checks them.
        submit(signUp);
        assertEquals("First name is required", ShadowToast.getTextOfLatestToast());
        fill(signUp, R.id.et_fname, "Asha");
        submit(signUp);
        assertEquals("Email is required", ShadowToast.getTextOfLatestToast());
        fill(signUp, R.id.et_email, "asha@example.com");
        submit(signUp);
        assertEquals("Mobile is required", ShadowToast.getTextOfLatestToast());
        fill(signUp, R.id.et_mobile, "9000000002");
        submit(signUp);
        assertEquals("Password is required", ShadowToast.getTextOfLatestToast());
        fill(signUp, R.id.et_password, "x");
        submit(signUp);
        // The server's refusal arrives asynchronously, so its toast is awaited; a refused sign-up
        // leaves the form open.
        waitForToast("An account with this email or mobile already exists");
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void forgottenPasswordKnowsOnlyKnownEmails() {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        submit(forgot);
        assertEquals("Email is required", ShadowToast.getTextOfLatestToast());
        fill(forgot, R.id.et_email, "nobody@example.com");
        submit(forgot);
        waitForToast("No account with this email");
        fill(forgot, R.id.et_email, "ravi@example.com");
        submit(forgot);
        waitFor(forgot::isFinishing);
        assertEquals("A reset link has been sent to ravi@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editProfileStartsFromTheExtrasAndSavesToTheServer() throws Exception {
        signIn("1");
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("fname", "Asha").putExtra("lname", "Verma")
                .putExtra("mobileNo", "9876543210").putExtra("landLineN", "0120-4567890").putExtra("emailId", "asha@example.com")
                .putExtra("address", "Sector 18, Noida");
        EditProfileActivity edit = open(EditProfileActivity.class, intent);
        // The landline extra, stored under "landLineN", appears in its field.
        assertEquals("0120-4567890", ((EditText) edit.findViewById(R.id.et_landline)).getText().toString());
        // Clearing first name alone blocks the save, though the other fields are filled.
        fill(edit, R.id.et_fname, "");
        submit(edit);
        assertEquals("First name is required", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.et_fname, "Asha Rani");
        fill(edit, R.id.et_address, "Sector 50, Noida");
        submit(edit);
        waitFor(edit::isFinishing);
        UserDetailResponse user = RestManager.instanceOf().getUserInfo("1").execute().body();
        assertEquals("Asha Rani", user.getFname());
        assertEquals("Sector 50, Noida", user.getAddress());
        // Landline was never edited but is still sent with the update, so the server keeps it.
        assertEquals("0120-4567890", user.getLandLineNo());
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() throws Exception {
        signIn("1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        submit(change);
        assertEquals("Current password is required", ShadowToast.getTextOfLatestToast());
        // A wrong current password passes the local checks; here only the mismatch with the
        // confirmation is caught.
        fill(change, R.id.et_old_password, "wrong");
        fill(change, R.id.et_new_password, "new123");
        fill(change, R.id.et_confirm_password, "new124");
        submit(change);
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        fill(change, R.id.et_confirm_password, "new123");
        submit(change);
        // With matching new passwords the request reaches the server, which rejects the wrong
        // current one.
        waitForToast("Current password is wrong");
        fill(change, R.id.et_old_password, "asha123");
        submit(change);
        waitFor(change::isFinishing);
        // After the change, the old password gives "400" and the new one "200" for user 1's email.
        assertEquals("400", login("asha@example.com", "asha123"));
        assertEquals("200", login("asha@example.com", "new123"));
    }

    @Test
    public void feedbackIsSent() {
        // Feedback is sent under user 2's id.
        signIn("2");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        submit(feedback);
        assertEquals("Feedback is required", ShadowToast.getTextOfLatestToast());
        fill(feedback, R.id.et_feedback, "More photos please");
        submit(feedback);
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }
}
