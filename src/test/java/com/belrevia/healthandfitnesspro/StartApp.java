/*
 * Prints what a user would see at launch. For each of two passes it resolves the launcher and
 * follows every activity that finishes straight away to the one that stays. It then prints that
 * screen's name and the texts it shows, depth-first in child order. Both passes share one
 * application and nothing is cleared between them, so the second starts with whatever the first
 * left stored. It asserts nothing.
 */
package com.belrevia.healthandfitnesspro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): resolves the launcher from the manifest, starts it under
 * Robolectric and prints the screen that shows and its texts. Launched twice: the first run and
 * a later run. Not a test (its name matches no Surefire pattern); run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String run : new String[]{"First run", "Later run"}) {
            // The launcher is resolved from the manifest on each pass, so a change to the manifest
            // shows here.
            Intent launch = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            Activity activity = startActivity(launch);
            // The launcher finishes at once and hands on to the screen it chose.
            while (activity.isFinishing()) {
                // Each finishing activity hands on to the intent it started last, until one stays
                // open.
                activity = startActivity(shadowOf(activity).getNextStartedActivity());
            }
            // getShortClassName gives the name relative to the package, such as ".LaunchActivity".
            System.out.println(run + ": launcher " + launch.getComponent().getShortClassName()
                    + " shows " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
        }
    }

    private static Activity startActivity(Intent intent) throws Exception {
        // The target class comes from the intent's component. asSubclass rejects any class that is
        // not an Activity with a ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Passing the intent keeps its extras visible to the started activity.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Running the main looper's pending tasks lets posted work finish before the caller checks
        // isFinishing or reads texts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // Only what is on screen: not hidden views, nor the pager's next page or a closed drawer.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts, such as blank inputs, are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so a parent's texts come before those deeper in
            // its subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
