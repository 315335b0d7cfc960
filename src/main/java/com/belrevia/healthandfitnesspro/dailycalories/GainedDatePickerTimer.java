/*
 * A one-shot countdown that ignores ticks and, when it finishes, shows
 * DailyCaloriesGainedActivity's date picker dialog through the support fragment manager under the
 * tag "datepicker".
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class GainedDatePickerTimer extends CountDownTimer {

    final DailyCaloriesGainedActivity activity;

    GainedDatePickerTimer(DailyCaloriesGainedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.datePickerDialog.show(activity.getSupportFragmentManager(), "datepicker");
    }
}
