/*
 * Covers the sign-in screen: a correct login stores the user and opens home, and a stored session
 * skips the form. Empty fields and a wrong password are refused with toasts, and the links open
 * sign-up and password recovery. login fills both fields and clicks sign in on a freshly built
 * activity, so each call works on its own screen, while toasts and stored preferences are shared
 * between calls.
 */
package com.brivevio.harpal;

import android.app.Activity;
import android.widget.EditText;

import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.view.activity.ForgotPasswordActivity;
import com.brivevio.harpal.view.activity.HomeActivity;
import com.brivevio.harpal.view.activity.LoginActivity;
import com.brivevio.harpal.view.activity.SignupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTest {

    /**
     * Returns right after the click; the server answer comes later, so callers wait for finishing
     * or for a toast.
     */
    private LoginActivity login(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_id)).setText(id);
        ((EditText) login.findViewById(R.id.et_user_pass)).setText(password);
        login.findViewById(R.id.rl_signIn).performClick();
        return login;
    }

    /**
     * Takes the next started intent off the shadow queue, so repeated calls see screens in the
     * order they were started.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theRightPasswordStoresTheUserAndOpensHome() {
        LoginActivity login = login("asha@example.com", "asha123");
        // Finishing marks that the reply was handled; the stored values are read only after it.
        waitFor(login::isFinishing);
        assertEquals("1", AppPref.instance(app).getUid());
        assertEquals("Asha", AppPref.instance(app).getUserName());
        assertEquals("9876543210", AppPref.instance(app).getMobile());
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void aStoredSessionGoesStraightHome() {
        signIn("2");
        // With a uid already stored, the activity finishes during setup and opens home without
        // showing the form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // Empty fields are checked on the device, so their toasts appear right after the click
        // with no waiting.
        login("", "x");
        assertEquals("user id is required", ShadowToast.getTextOfLatestToast());
        login("asha@example.com", "");
        assertEquals("password required", ShadowToast.getTextOfLatestToast());
        LoginActivity login = login("asha@example.com", "wrong");
        waitForToast("Invalid user id or password");
        // A refused login leaves the uid empty and keeps the screen open.
        assertEquals("", AppPref.instance(app).getUid());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void createAccountAndForgotPasswordOpenTheirScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.create_Account).performClick();
        assertEquals(SignupActivity.class.getName(), nextScreen(login));
        login.findViewById(R.id.forgot_doc).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), nextScreen(login));
    }
}
