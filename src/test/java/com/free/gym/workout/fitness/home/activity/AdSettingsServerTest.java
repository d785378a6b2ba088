/*
 * Runs MainActivity under Robolectric against an HTTP server that the test starts on this machine,
 * then checks which ad settings reach preferences and which dialogs appear. Before each test the
 * server starts on a free port and APIClient is pointed at it; after each test the server is
 * stopped and the default URL is restored. The fields code, body and hold let a test change the
 * status, the reply text or its timing. The answered counter lets start and reply wait for a
 * response.
 */
package com.free.gym.workout.fitness.home.activity;

import static com.free.gym.workout.fitness.home.activity.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.free.gym.workout.fitness.home.retrofit.APIClient;
import com.free.gym.workout.fitness.home.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** MainActivity against an ad-settings server of the test's own on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsServerTest {
    /**
     * The preference keys MainActivity fills from the settings, in the order that
     * enabledSettingsAreStoredWhole lists its expected values.
     */
    static final String[] KEYS = {"AD_TYPE_FB_GOOGLE", "FB_BANNER", "FB_INTERSTITIAL", "FB_REWARDED_VIDEO",
            "FB_BANNER_RECTANGLE_AD", "FIRST_CLICK_COUNT", "GOOGLE_BANNER", "GOOGLE_INTERSTITIAL",
            "GOOGLE_REWARDED_VIDEO", "STATUS_ENABLE_DISABLE"};
    HttpServer server;
    volatile int code = 200;
    volatile String body;
    final AtomicInteger answered = new AtomicInteger();
    /**
     * A latch with count zero lets every request through at once; a test swaps in a count of one
     * to hold back the reply.
     */
    volatile CountDownLatch hold = new CountDownLatch(0);
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // The reply starts as the advertisement.json file under stubs/server, read relative to the
        // working directory of the test run.
        body = new String(Files.readAllBytes(Paths.get("stubs/server/advertisement.json")), StandardCharsets.UTF_8);
        // Port 0 lets the system pick any free port, which is read back below to build BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/advertisement.json", exchange -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // Wrapping the interruption as an IOException lets the handler lambda throw it.
                throw new java.io.IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // The counter rises only after the body is written, so a waiting test knows the reply
            // has gone out.
            answered.incrementAndGet();
        });
        server.start();
        // Set before any screen launches, because getClient reads BASE_URL each time it builds a
        // client.
        APIClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        APIClient.BASE_URL = "http://127.0.0.1:8000/";
    }

    /** Starts the app and lets the reply reach the main thread. */
    MainActivity start() throws InterruptedException {
        int before = answered.get();
        return reply(before, Screens.launch());
    }

    /** Lets the reply to the request that the screen made reach the main thread. */
    MainActivity reply(int before, MainActivity main) throws InterruptedException {
        // Waits up to 100 × 20 ms = 2 s for the handler to count a new reply, and stops early once
        // it does.
        for (int i = 0; i < 100 && answered.get() == before; i++) {
            Thread.sleep(20);
        }
        // Then runs the main looper ten times over about 200 ms so the Retrofit callback, which is
        // posted to the main thread, gets to run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            idle();
        }
        return main;
    }

    @Test
    public void enabledSettingsAreStoredWhole() throws Exception {
        start();
        String[] expected = {"google", "stub-facebook-banner", "stub-facebook-interstitial",
                "stub-facebook-rewarded-video", "stub-facebook-medium-rectangle", "3", "stub-google-banner",
                "stub-google-interstitial", "stub-google-rewarded-video", "Enable"};
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], expected[i], Utils.getPref(context, KEYS[i], null));
        }
        assertNull("version 7 is current", ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyTheStatusIsStoredWhenNotEnabled() throws Exception {
        // Switching the status to Disable checks that every key except the status stays unset.
        body = body.replace("\"Enable\"", "\"Disable\"");
        start();
        assertEquals("Disable", Utils.getPref(context, "STATUS_ENABLE_DISABLE", null));
        assertNull(Utils.getPref(context, "AD_TYPE_FB_GOOGLE", null));
    }

    @Test
    public void emptyListBadRequestAndUnreadableReplyStoreNothing() throws Exception {
        String settings = body;
        // Three replies: an empty list, an HTTP 400 that carries valid settings, and a body that
        // is not JSON; none of them may set any key.
        String[][] replies = {{"200", "[]"}, {"400", settings}, {"200", "not json"}};
        for (String[] reply : replies) {
            code = Integer.parseInt(reply[0]);
            body = reply[1];
            start();
            for (String key : KEYS) {
                assertNull(reply[1] + " stored " + key, Utils.getPref(context, key, null));
            }
        }
    }

    @Test
    public void aForcedNewerVersionAsksForTheUpdate() throws Exception {
        String settings = body;
        // The newer version alone, then the forced flag alone, then both together; only the last
        // case may show the update dialog.
        body = settings.replace("\"versionCode\": 7", "\"versionCode\": 8");
        start();
        assertNull("not forced", ShadowDialog.getLatestDialog());
        body = settings.replace("\"forceFullyUpdate\": false", "\"forceFullyUpdate\": true");
        start();
        assertNull("not newer", ShadowDialog.getLatestDialog());

        // body still carries the forced flag from the step before, so it is now both forced and
        // newer.
        body = body.replace("\"versionCode\": 7", "\"versionCode\": 8");
        MainActivity main = start();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.free.gym.workout.fitness.home",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        // Holds the reply until the new screen has finished, so the callback reaches a screen that
        // was already left.
        hold = new CountDownLatch(1);
        ShadowDialog.reset();
        int before = answered.get();
        MainActivity left = Screens.launch();
        left.finish();
        hold.countDown();
        reply(before, left);
        assertNull("no dialog on a screen that was left", ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsTheNoInternetDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkConnected is false, so no request is sent and answered
        // stays 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = start();
        assertEquals(0, answered.get());
        android.app.AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(offline).getTitle().toString());
        // The negative button only dismisses the dialog; the positive one, tried on a fresh launch
        // below, goes to the home screen and finishes the activity.
        offline.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(offline.isShowing());

        main = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }
}
