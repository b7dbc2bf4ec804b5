/*
 * Covers SkipActivity's fetch and navigation and ExitActivity's two ways back to it. Before each
 * test, Api.AdLoad points at a port whose socket was just closed, so the fetch fails unless a test
 * starts its own HttpServer. Tests build a MyPreference, directly or through an activity, before
 * reading settings.
 */
package com.jaldevan.jojopala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** The launcher: the settings fetch into MyPreference, its button and back; the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class SkipActivityTest {

    @Before
    public void answerNothing() throws Exception {
        // Port 0 picks a free port. The socket is closed before the URL is used, so a connection
        // there is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.AdLoad = "http://127.0.0.1:" + closed.getLocalPort() + "/api/ads_settings";
        }
    }

    @Test
    public void fetchStoresEverySetting() throws Exception {
        // Holds every key SkipActivity reads; startapp is stored last, so the loop below polls it.
        byte[] body = ("{\"google\":\"1\",\"googleInter\":\"inter\",\"googleBanner\":\"banner\",\"googleNativ\":\"nativ\","
                + "\"facebook\":\"1\",\"facebookqreka\":\"https://example.com/q\",\"startapp\":\"0\"}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ads_settings", exchange -> {
            // The length is set from the byte count, which matches what is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Api.AdLoad = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/ads_settings";
            // setup runs onCreate, which builds MyPreference and starts the fetch. The loop then
            // waits up to 100 × 50 ms = 5 s and stops early once startapp, the last key written,
            // is not empty.
            Robolectric.buildActivity(SkipActivity.class).setup();
            for (int i = 0; i < 100 && MyPreference.getStartapp().isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            // Stopped in finally so that the server is shut down even when the wait or setup
            // fails.
            server.stop(0);
        }
        assertEquals("1", MyPreference.getGoogle());
        assertEquals("inter", MyPreference.getGoogleInter());
        assertEquals("banner", MyPreference.getGoogleBanner());
        assertEquals("nativ", MyPreference.getGoogleNativ());
        assertEquals("1", MyPreference.getFacebook());
        assertEquals("https://example.com/q", MyPreference.getFacebookqreka());
        assertEquals("0", MyPreference.getStartapp());
    }

    @Test
    public void failedFetchStoresNothingAndTheButtonOpensTheMenuWithAdsOff() throws Exception {
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // 300 ms lets the refused connection fail, after which nothing has been written, so both
        // settings read "".
        Thread.sleep(300);
        assertEquals("", MyPreference.getGoogle());
        assertEquals("", MyPreference.getFacebook());

        skip.findViewById(R.id.btnstart).performClick();
        Intent menu = shadowOf(skip).getNextStartedActivity();
        assertEquals(DisplayAvtivity.class.getName(), menu.getComponent().getClassName());
        // The menu is built from the Intent the button sent; with the settings unset, img1 and the
        // banner are GONE.
        DisplayAvtivity display = Robolectric.buildActivity(DisplayAvtivity.class, menu).setup().get();
        assertEquals(View.GONE, display.findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, display.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void backOnTheLauncherOpensTheExitScreen() {
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // Checks the order in onBackPressed: the exit screen's start is recorded and the launcher
        // is finishing.
        skip.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skip.isFinishing());
    }

    @Test
    public void rateAndBackOnTheExitScreenOpenTheLauncher() {
        // Built only to set MyPreference's static store before ExitActivity is built.
        new MyPreference(RuntimeEnvironment.getApplication());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.btnrate).performClick();
        assertEquals(SkipActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A fresh exit screen is built because the first one is already finishing.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.onBackPressed();
        assertEquals(SkipActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenShowsTheBannerWithGoogleOn() {
        // With google "1", the exit screen adds a banner AdView and shows the native template, as
        // the menu does.
        new MyPreference(RuntimeEnvironment.getApplication()).setGoogle("1");
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        LinearLayout banner = exit.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.my_template).getVisibility());
    }
}
