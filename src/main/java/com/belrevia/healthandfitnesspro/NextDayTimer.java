/*
 * Delays HomeActivity's step one day forward: each tick does nothing and nextDay runs once when
 * the countdown ends.
 */
package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

/**
 * Navigates home to the next day with a delay
 */

class NextDayTimer extends CountDownTimer {

    /**
     * The screen that is advanced.
     */
    final HomeActivity homeActivity;

    NextDayTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Forward counterpart of PreviousDayTimer. It acts only when the countdown finishes.
        homeActivity.nextDay();
    }
}
