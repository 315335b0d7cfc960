/*
 * Delays DailyCaloriesBurnedActivity's forward day step. Ticks are ignored, so the interval passed
 * in has no visible effect.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class BurnedNextDayTimer extends CountDownTimer {

    /**
     * The screen that is moved when the timer ends.
     */
    final DailyCaloriesBurnedActivity activity;

    BurnedNextDayTimer(DailyCaloriesBurnedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // When the timer runs out, the burned screen steps forward one day through goToNextDay.
        activity.goToNextDay();
    }

}
