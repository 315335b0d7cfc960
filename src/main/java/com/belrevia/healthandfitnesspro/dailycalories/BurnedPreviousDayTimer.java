/*
 * Delays DailyCaloriesBurnedActivity's backward day step. Ticks are ignored, so the interval
 * passed in has no visible effect.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class BurnedPreviousDayTimer extends CountDownTimer {

    /**
     * The screen that is moved back when the timer ends.
     */
    final DailyCaloriesBurnedActivity activity;

    BurnedPreviousDayTimer(DailyCaloriesBurnedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // When the timer runs out, the burned screen steps back one day through goToPreviousDay.
        activity.goToPreviousDay();
    }

}
