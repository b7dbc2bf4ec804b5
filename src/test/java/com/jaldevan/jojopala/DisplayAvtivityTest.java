/*
 * Drives DisplayAvtivity under Robolectric. menu seeds the google, facebook and facebookqreka
 * settings before the activity is built; the tests then click views and advance the main looper so
 * posted and delayed work runs. Button tests check a card that shows for about a second before the
 * data screen opens, both with the InterstitialAd whose loadAd posts a failure and with FillingAd
 * swapped in to model one that loads. Other tests cover image links, banner and native views, and
 * back.
 */
package com.jaldevan.jojopala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The menu: its buttons, image links, ads and back. */
@RunWith(RobolectricTestRunner.class)
public class DisplayAvtivityTest {

    /**
     * facebookqreka is fixed so that the link test can assert the exact URL an image opens; the
     * tests use "0" for off and "1" for on.
     */
    private static DisplayAvtivity menu(String google, String facebook) {
        MyPreference myPreference = new MyPreference(RuntimeEnvironment.getApplication());
        myPreference.setGoogle(google);
        myPreference.setFacebook(facebook);
        myPreference.setFacebookqreka("https://example.com/q");
        return Robolectric.buildActivity(DisplayAvtivity.class).setup().get();
    }

    /**
     * getNextStartedActivity pops the oldest recorded start, so each call consumes one Intent and
     * returns null once none are left.
     */
    private static void assertOpens(DisplayAvtivity display, String name, String upper) {
        Intent next = shadowOf(display).getNextStartedActivity();
        assertEquals(OpenDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("name"));
        assertEquals(upper, next.getStringExtra("upper"));
    }

    @Test
    public void buttonsWithGoogleOffOpenTheDataScreen() {
        DisplayAvtivity display = menu("0", "0");
        // No looper time passes here, so with google off iv5 starts its data screen at once, while
        // iv4 below first shows the card.
        display.findViewById(R.id.iv5).performClick();
        assertOpens(display, "datafive", "Escanner QR");

        display.findViewById(R.id.iv4).performClick();
        assertEquals(View.VISIBLE, display.findViewById(R.id.card).getVisibility());
        assertNull(shadowOf(display).getNextStartedActivity());
        // One second of looper time hides the card and starts datafour, which was not started
        // before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, display.findViewById(R.id.card).getVisibility());
        assertOpens(display, "datafour", "Reporter");
    }

    @Test
    public void buttonWithGoogleOnGoesOnWhenTheInterstitialFailsToLoad() {
        // With google on, the InterstitialAd's loadAd only posts onAdFailedToLoad, yet the card
        // still gives way to datasix after a second.
        DisplayAvtivity display = menu("1", "0");
        display.findViewById(R.id.iv6).performClick();
        assertEquals(View.VISIBLE, display.findViewById(R.id.card).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, display.findViewById(R.id.card).getVisibility());
        assertOpens(display, "datasix", "Racer");
    }

    /** An interstitial that fills: a load loads 100 ms later, and a shown ad is closed at once. */
    private static class FillingAd extends InterstitialAd {
        /**
         * Holds only the last listener set; the delayed load callback uses whichever listener is
         * set when it runs.
         */
        AdListener listener;
        boolean loaded;
        /**
         * Counts show calls so that a test can assert one show per click.
         */
        int shown;

        FillingAd() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            // Reset first so that isLoaded stays false during the 100 ms wait, as for a load still
            // in flight.
            loaded = false;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                loaded = true;
                listener.onAdLoaded();
            }, 100);
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            // Cleared so that a later click finds no loaded ad unless the test sets loaded itself.
            loaded = false;
            shown++;
            // Posted rather than called inline, so onAdClosed runs only when the test idles the
            // looper, after show has returned.
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
        }
    }

    @Test
    public void interstitialThatLoadsIsShownOnceThenClosingItOpensTheDataScreen() {
        DisplayAvtivity display = menu("1", "0");
        FillingAd filling = new FillingAd();
        // Swapped in after setup, so only ad calls made after this assignment reach FillingAd.
        display.ad = filling;
        display.findViewById(R.id.iv4).performClick();
        // Two seconds covers the one-second card, the 100 ms load and the posted onAdClosed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, filling.shown);
        assertOpens(display, "datafour", "Reporter");

        // As if the load in onCreate had filled: the ad shows when the card goes, with no new load.
        filling.loaded = true;
        // iv2 leads to datathree with heading "TV Firma", not to a "datatwo", as the assertion
        // below pins.
        display.findViewById(R.id.iv2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, filling.shown);
        assertOpens(display, "datathree", "TV Firma");
    }

    @Test
    public void imageLinksOpenTheUrlInChromeElseInAnyBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities makes startActivity throw for an intent no activity resolves, so the
        // https filter registered here is what lets the VIEW intent start.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, view);

        DisplayAvtivity display = menu("0", "1");
        assertEquals(View.VISIBLE, display.findViewById(R.id.img5).getVisibility());
        display.findViewById(R.id.img1).performClick();
        Intent link = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/q", link.getDataString());
        // With no Chrome activity installed, the package stays unset, so any app that handles
        // https can take the link.
        assertNull(link.getPackage());

        // Once an activity in com.android.chrome handles https, the next link is pinned to that
        // package.
        ComponentName chrome = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chrome);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chrome, view);
        display.findViewById(R.id.img3).performClick();
        assertEquals("com.android.chrome", shadowOf(display).getNextStartedActivity().getPackage());
    }

    @Test
    public void bannerAndNativeTemplateShowOnlyWithGoogleOn() {
        DisplayAvtivity display = menu("1", "0");
        LinearLayout banner = display.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With google "1", the banner container's first child is an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, display.findViewById(R.id.my_template).getVisibility());

        // A second menu call rewrites the settings and builds a new activity, this time with
        // google "0".
        display = menu("0", "0");
        assertEquals(View.GONE, display.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, display.findViewById(R.id.my_template).getVisibility());
    }

    @Test
    public void backClosesTheMenu() {
        DisplayAvtivity display = menu("0", "0");
        // Back on the menu finishes it; no next screen is asserted.
        display.onBackPressed();
        assertTrue(display.isFinishing());
    }
}
