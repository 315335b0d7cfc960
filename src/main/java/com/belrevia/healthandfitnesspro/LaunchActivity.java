/*
 * Routes the app's entry point. It asks UserDao whether any user is stored, starts either the
 * intro or the home screen, and then closes itself.
 */
package com.belrevia.healthandfitnesspro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.intro.IntroActivity;

/**
 * The launcher. On the first run no user is stored, so the intro runs and creates one. On later
 * runs the stored user is loaded into CurrentUser before HomeActivity opens, because HomeActivity
 * reads it in onCreate.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserDao userDao = new UserDao(this);
        if (userDao.isEmpty()) {
            startActivity(new Intent(this, IntroActivity.class));
        } else {
            // Only the first stored user is used. Each element is cast to UserProfile because
            // getAllUsers is read as a raw list.
            CurrentUser.setUser((UserProfile) userDao.getAllUsers().get(0));
            startActivity(new Intent(this, HomeActivity.class));
        }
        // finish removes the launcher from the back stack, so pressing Back on the started screen
        // does not return here.
        finish();
    }
}
