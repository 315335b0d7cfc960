/*
 * Runs IntroActivity under Robolectric with fake device accounts, then walks or skips its pages.
 * It checks that the email picked from those accounts is saved as the first stored profile and
 * becomes the current user. It also checks that HomeActivity is launched and the intro finishes.
 * Every click is followed by looper idling because the screen acts after delays.
 */
package com.belrevia.healthandfitnesspro.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belrevia.healthandfitnesspro.HomeActivity;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Accounts are added to the shadow AccountManager before the activity is built, so they are
     * present whenever the screen reads them. Calling it with no arguments simulates a device
     * without accounts.
     */
    private IntroActivity startIntro(String... emails) {
        for (String email : emails) {
            shadowOf(AccountManager.get(app)).addAccount(new Account(email, "com.example"));
        }
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /**
     * Clicks, then advances the main looper by the given time so delayed page changes, dialogs and
     * launches can happen.
     */
    private static void tap(android.view.View view, long wait) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
    }

    private static String storedEmail() {
        return ((UserProfile) new UserDao(RuntimeEnvironment.getApplication()).getAllUsers().get(0))
                .getEmail();
    }

    /**
     * Home must be the next started activity, and the intro must be finishing at the same point.
     */
    private static void assertOpensHome(IntroActivity intro) {
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void nextWalksTheFourPagesThenStoresTheEmailAndOpensHome() {
        IntroActivity intro = startIntro("ann@example.org");
        // The pager has four pages, and the first page shows this literal hint.
        assertEquals(4, intro.viewPager.getAdapter().getCount());
        assertEquals("( swipe or tap next )", intro.proceedHint.getText().toString());

        for (int page = 1; page <= 3; page++) {
            tap(intro.findViewById(R.id.rv_next_item), 400);
            assertEquals(page, intro.viewPager.getCurrentItem());
        }
        // This Next is pressed on the last page. It shows a progress dialog and starts nothing
        // until about 2100 ms of looper time later, when the dialog is gone and Home opens.
        tap(intro.findViewById(R.id.rv_next_item), 400);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(intro).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertOpensHome(intro);
        assertEquals("ann@example.org", storedEmail());
        assertEquals("ann@example.org", CurrentUser.getUser().getEmail());
        // With no other input, the new profile's gender is "m".
        assertEquals("m", CurrentUser.getUser().getGender());
    }

    @Test
    public void skipWithoutAnAccountStoresABlankEmailAndOpensHome() {
        // With no accounts, Skip opens Home with no chooser and no delay, and stores the empty
        // string as the email.
        IntroActivity intro = startIntro();
        tap(intro.findViewById(R.id.rv_skip), 400);

        assertOpensHome(intro);
        assertEquals("", storedEmail());
    }

    @Test
    public void twoAccountsAskWhichEmailToStore() {
        IntroActivity intro = startIntro("ann@example.org", "not an email", "lee@example.org");
        tap(intro.findViewById(R.id.rv_skip), 400);

        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView list = (ListView) chooser.findViewById(R.id.lv_email);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertFalse(chooser.isShowing());
        assertOpensHome(intro);
        assertEquals("lee@example.org", storedEmail());
    }
}
