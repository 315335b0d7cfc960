/*
 * Shows HomeActivity's own datePicker once the countdown ends. onTick is empty, so the delay
 * passed in is the timer's only effect.
 */
package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

/**
 * Shows the home datepicker with a delay
 */

class DatePickerDelayTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    DatePickerDelayTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // datePicker is read only at finish time, so it must already be set on HomeActivity when
        // the timer runs out.
        homeActivity.datePicker.show(homeActivity.getSupportFragmentManager(), "datepicker");
    }
}
