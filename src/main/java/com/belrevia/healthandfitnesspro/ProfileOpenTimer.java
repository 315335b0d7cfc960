/*
 * Closes HomeActivity's navigation drawers and opens the profile view once the countdown ends; no
 * weight check and no date are involved.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.profile.ProfileViewActivity;

/**
 * Opens the User profile in ProfileViewActivity with a delay
 */

class ProfileOpenTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    ProfileOpenTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Close drawer layout & open profile
        homeActivity.drawerLayout.closeDrawers();
        // Started with plain startActivity, so no result comes back to HomeActivity.
        homeActivity.startActivity(new Intent(homeActivity, ProfileViewActivity.class));
    }
}
