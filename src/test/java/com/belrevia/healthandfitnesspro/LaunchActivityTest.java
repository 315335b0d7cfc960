/*
 * Checks which screen the launcher picks. The test resolves the manifest's launcher, builds it
 * under Robolectric, expects it to finish at once and reads the screen it started. With no stored
 * user it picks the intro. With a stored user it loads that user into CurrentUser and picks home.
 */
package com.belrevia.healthandfitnesspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity the manifest declares as the launcher; returns what it started. */
    private Intent launch() {
        // Asking the package manager makes the test fail if the manifest names a different
        // launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the whole create-to-resume path, so the launcher has made its choice by the
        // time get returns.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Finishing shows the launcher only routes and never stays on screen.
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheIntro() {
        assertEquals(IntroActivity.class.getName(),
                launch().getComponent().getClassName());
    }

    @Test
    public void laterRunLoadsTheStoredUserAndOpensHome() {
        // Only identity fields are set. No measurements are needed for the user to count as
        // stored.
        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.org");
        user.setGender("f");
        user.setUnitOfMeasure("0");
        user.setBloodType("A +ve");
        new UserDao(app).insertUser(user);
        // Blanking the current user first proves the e-mail read later comes from the store, not
        // from memory.
        CurrentUser.setUser(new UserProfile());

        assertEquals(HomeActivity.class.getName(),
                launch().getComponent().getClassName());
        assertEquals("ann@example.org", CurrentUser.getUser().getEmail());
    }
}
