package com.brivevio.harpal;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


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
    protected StubServer server;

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

    /** The view of the list's row at the position, after laying the list out. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the given toast to show. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
