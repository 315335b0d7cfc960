/*
 * Delays the share action on the home screen. It reaches into HomeActivity's drawerLayout field
 * directly, so it depends on that field being set.
 */
package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

/**
 * Closes the drawer and shares the app with a delay
 */

class ShareAppTimer extends CountDownTimer {

    /**
     * Must already have drawerLayout assigned by the time the countdown finishes.
     */
    final HomeActivity homeActivity;

    ShareAppTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }


    @Override
    public void onTick(long millisUntilFinished) {

    }

    /**
     * Runs once when the countdown ends. The drawer is closed first, then shareApp is called.
     */
    @Override
    public void onFinish() {
        homeActivity.drawerLayout.closeDrawers();
        homeActivity.shareApp();
    }
}
