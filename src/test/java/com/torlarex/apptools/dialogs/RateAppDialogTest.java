/*
 * Shows RateAppDialog over a plain activity and checks each button through Robolectric's shadows:
 * the intents started, the "rate_never" flag in the preferences, and whether the dialog is still
 * showing. With a network up, proceeding opens the store's market link; when nothing resolves that
 * link it falls back to the store web page. When both network types are down it shows a separate
 * no-internet dialog instead. Remind-later stores the tick box, then leaves the app through the
 * home screen and an exit call, which the last test traps.
 */
package com.torlarex.apptools.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import com.belrevia.healthandfitnesspro.R;
import com.torlarex.apptools.ViewIds;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    private Activity activity;
    private SharedPreferences prefs;
    private Dialog dialog;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // This is the same preferences object passed to the dialog below, and each test reads the
        // flag back from it.
        prefs = activity.getSharedPreferences("HealthFitnessRatingAgain", Context.MODE_PRIVATE);
        // The last argument is the key under which the dialog records that it should not ask
        // again.
        new RateAppDialog(activity, prefs, activity, R.color.indigo_dark, "com.belrevia.healthandfitnesspro", "rate_never").show();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
        // 400 ms of looper time lets delayed work posted by the click, such as the dismissal, run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void proceedWithANetworkOpensTheStoreAndStopsAsking() {
        // Robolectric reports a connected network by default, so the store branch is taken.
        tap(ViewIds.rv_proceed_container);
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belrevia.healthandfitnesspro", store.getDataString());
        assertTrue(prefs.getBoolean("rate_never", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void proceedWithoutAStoreAppOpensTheStoresWebPage() {
        // With checkActivities on, starting an intent that nothing resolves fails, so the market
        // link fails and only the web link registered below can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belrevia.healthandfitnesspro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(ViewIds.rv_proceed_container);
        assertEquals(web.getDataString(), shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void proceedWithoutANetworkShowsTheNoInternetDialog() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Mobile and Wi-Fi are both marked disconnected, so neither counts as an available
        // network.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        tap(ViewIds.rv_proceed_container);
        assertFalse(dialog.isShowing());
        // No store was opened, so the flag stays unset and the dialog will ask again next time.
        assertFalse(prefs.getBoolean("rate_never", false));
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, noInternet);
        assertTrue(noInternet.isShowing());
        noInternet.findViewById(ViewIds.rv_no_internet_back_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(noInternet.isShowing());
    }

    @Test
    public void remindLaterStoresTheTickBoxAndLeavesTheApp() {
        ((CheckBox) dialog.findViewById(ViewIds.cb_never_show)).setChecked(true);
        // The previous manager is kept so the finally block can restore it for later tests.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Turns the exit call into an exception the test can catch, so the JVM keeps running.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Allowing every other permission check lets the test run and later put the previous
            // manager back.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            tap(ViewIds.rv_remind_later_container);
        } catch (SecurityException leftTheApp) {
            // The expected exit status is 0.
            assertEquals("exit 0", leftTheApp.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Even though the exit was trapped, the checked box has been stored, the home intent
        // started and the activity told to finish.
        assertTrue(prefs.getBoolean("rate_never", false));
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
