package com.brivevio.harpal;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;


import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.utils.CommonUtils;
import com.brivevio.harpal.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a freshly seeded server stand-in, on the port the app's base_url names,
 * with a signed-out session and the shared state as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Application app;
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        AppPref.instance(app).clear();
        Constents.nearByCenterRange = 10;
        Constents.rentaPropertyType = new ArrayList<>();
        Constents.buyerPropertyType = new ArrayList<>();
        Constents.repetedBefore = false;
        CommonUtils.plotFormData = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as a seed user without the login screen. */
    protected void signIn(String uid) {
        AppPref.instance(app).setUid(uid);
    }

    /** Runs the main looper until the condition holds, as replies arrive. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Waits for the given toast to show. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
