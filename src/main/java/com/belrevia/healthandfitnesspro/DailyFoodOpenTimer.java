/*
 * Waits out the countdown, then starts DailyFoodActivity for the date in HomeActivity's calendar
 * and dismisses the dialog that launched it. onTick is empty, so only the delay matters.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodActivity;

/**
 * Opens the Daily Food activity with a delay
 */

class DailyFoodOpenTimer extends CountDownTimer {

    final DailyFoodClickListener clickListener;

    DailyFoodOpenTimer(DailyFoodClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent dailyFoodActivityIntent = new Intent();
        dailyFoodActivityIntent.setClass(clickListener.homeActivity, DailyFoodActivity.class);
        // The date goes under "session_date" as epoch millis from the home calendar, with its time
        // of day left in.
        dailyFoodActivityIntent.putExtra("session_date", clickListener.homeActivity.calendar.getTimeInMillis());
        // Request code 1 differs from the 2 used by DailyActivityOpenTimer, so the two results can
        // be told apart.
        clickListener.homeActivity.startActivityForResult(dailyFoodActivityIntent, 1);
        // The dialog is dismissed only after the activity has been requested.
        clickListener.dialog.dismiss();
    }
}
