package com.brivatix.landrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import landapi.LandRecordApi;

/**
 * Starts the land-records API stand-in with the shipped data and sends the app's requests to it
 * through the JVM's proxy properties; helpers drive the screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    LandRecordApi api;

    @Before
    public void startApi() throws IOException {
        api = new LandRecordApi(0, Paths.get("stubs/api/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Clicks a launcher button and starts MainActivity with the intent that it sends. */
    static MainActivity startMain(int button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits until no request of the app's is in flight: each shows a progress dialog. */
    static void settle() throws InterruptedException {
        int[] quietRounds = {0};
        waitFor(() -> {
            boolean busy = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                busy |= dialog instanceof ProgressDialog && dialog.isShowing();
            }
            quietRounds[0] = busy ? 0 : quietRounds[0] + 1;
            return quietRounds[0] >= 5;
        });
    }

    /** Picks the district, mandal and village at these positions (0 is "Select ..."). */
    static void pick(MainActivity main, int district, int mandal, int village) throws InterruptedException {
        Spinner[] spinners = {main.spinner_dist, main.spinner_mandal, main.spinner_navillage};
        int[] positions = {district, mandal, village};
        settle();
        for (int i = 0; i < spinners.length; i++) {
            // setSelection(int) under Robolectric also calls the listener itself, then the layout does.
            spinners[i].setSelection(positions[i], false);
            settle();
        }
    }

    /** Waits for the activity that this one starts and runs it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
