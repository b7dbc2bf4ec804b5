/*
 * Runs the app as a scripted session rather than a check. It resolves the launcher activity from
 * the manifest, builds it, then replays the comma-separated click property, tapping a view by its
 * id name or pressing back. A deque holds the screens with the front on top. After each tap it
 * drops the front if it is finishing, pushes any activity that was started, and prints the visible
 * view tree with ids and TextView texts; there are no assertions.
 */
package com.jaldevan.jojopala;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app at its launcher activity, as a user would: mvn -q test -Dtest=Launch
 * [-Dadload=URL] [-Dclick=id,back,...]. Prints the front screen after the start and after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Set before the launcher is built, so SkipActivity's fetch goes to the given URL; without
        // the property the current value is kept.
        Api.AdLoad = System.getProperty("adload", Api.AdLoad);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Deque<Activity> screens = new ArrayDeque<>();
        // resolveActivity finds this package's MAIN/LAUNCHER activity; its name becomes the
        // explicit class that open loads by name.
        open(screens, main.setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name));
        // split on the empty default yields one empty string, which the isEmpty check skips, as it
        // does empty items between commas.
        for (String tap : System.getProperty("click", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            Activity front = screens.peek();
            System.out.println("tap " + tap);
            if (tap.equals("back")) {
                front.onBackPressed();
            } else {
                // findViewById returns null when no view has the resolved id, and performClick
                // then throws, which ends the run.
                front.findViewById(front.getResources().getIdentifier(tap, "id", front.getPackageName())).performClick();
            }
            // Settled before checking finishing and starts, because some starts come only after
            // looper delays, such as the menu's card.
            settle();
            // Only the front screen is checked, and it is removed by identity.
            if (front.isFinishing()) {
                screens.remove(front);
            }
            // Read from the application's shadow so that starts made by any screen are seen. Only
            // one Intent is taken per tap, so a second start waits for the next tap.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(screens, next);
            } else {
                // With nothing started, the front is printed again after any finished screen was
                // removed, or "(no screen)" when the deque is empty.
                print(screens.peek());
            }
        }
    }

    private static void open(Deque<Activity> screens, Intent intent) throws Exception {
        // The intent must carry an explicit component, and its class must be an Activity or
        // asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible, so its views are
        // attached and isShown can be true when printed.
        screens.push(Robolectric.buildActivity(type, intent).setup().get());
        settle();
        print(screens.peek());
    }

    /** Lets the main looper run past the screens' delays and the settings fetch. */
    private static void settle() throws InterruptedException {
        // Five rounds of a 100 ms real sleep then one second of looper time: 500 ms of real time
        // for the fetch thread, and 5 s of looper time for posted delays.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void print(Activity activity) {
        System.out.println(activity == null ? "(no screen)" : activity.getClass().getSimpleName());
        if (activity != null) {
            print(activity.findViewById(android.R.id.content), "  ");
        }
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is hidden or detached, so hidden
        // subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Only views with an id are printed, under their resource entry name, and the content root
        // is skipped; every level uses the same indent.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
