/*
 * start shows the launcher's activity and, if tap is set, the one its click started. show builds
 * any activity from an intent and prints its view tree through print's depth-first walk.
 */
package ru.evbetec.tarkovmaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not one of the tests: starts the app as the launcher does, under
 * Robolectric, and prints what its screen shows; -Dtap=ID clicks the view of that id name and
 * prints the screen that the click opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String tap = System.getProperty("tap");
        if (tap != null) {
            activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            // show reads the intent's component, so the tapped view must start an activity.
            show(shadowOf(app).getNextStartedActivity());
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass fails at once if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is itself a ViewGroup, so it is tested first to print its URL rather than walk
        // its children.
        if (view instanceof WebView) {
            System.out.println("page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
