/*
 * A one-shot countdown that ignores ticks and, when it finishes, shows
 * DailyCaloriesBurnedActivity's date picker dialog through its support fragment manager under the
 * tag "datepicker".
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class BurnedDatePickerTimer extends CountDownTimer {

    final DailyCaloriesBurnedActivity activity;

    BurnedDatePickerTimer(DailyCaloriesBurnedActivity activity, long millisInFuture, long countDownInterval)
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
