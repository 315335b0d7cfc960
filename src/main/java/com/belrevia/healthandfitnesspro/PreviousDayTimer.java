/*
 * Delays HomeActivity's step one day back. onTick is empty, so only the end of the countdown has
 * an effect, whatever interval is passed.
 */
package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

/**
 * Navigates home to the previous day with a delay
 */

class PreviousDayTimer extends CountDownTimer {

    /**
     * The home screen whose previousDay is called.
     */
    final HomeActivity homeActivity;

    PreviousDayTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Moves the home screen back one day after the delay. NextDayTimer does the forward step.
        homeActivity.previousDay();
    }
}
