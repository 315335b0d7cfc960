/*
 * Delays DailyCaloriesGainedActivity's backward day step. Ticks are ignored, so the interval
 * passed in has no visible effect.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class GainedPreviousDayTimer extends CountDownTimer {

    /**
     * The screen that is moved back when the timer ends.
     */
    final DailyCaloriesGainedActivity activity;

    GainedPreviousDayTimer(DailyCaloriesGainedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // When the timer runs out, the gained screen steps back one day through goToPreviousDay.
        activity.goToPreviousDay();
    }

}
