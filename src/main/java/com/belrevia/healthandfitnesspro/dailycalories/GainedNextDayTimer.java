/*
 * Delays DailyCaloriesGainedActivity's forward day step. Ticks are ignored, so the interval passed
 * in has no visible effect.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class GainedNextDayTimer extends CountDownTimer {

    /**
     * The screen that is moved when the timer ends.
     */
    final DailyCaloriesGainedActivity activity;

    GainedNextDayTimer(DailyCaloriesGainedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // When the timer runs out, the gained screen steps forward one day through goToNextDay.
        activity.goToNextDay();
    }

}
