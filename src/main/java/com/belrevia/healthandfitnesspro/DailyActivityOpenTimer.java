/*
 * Waits out the countdown, then starts DailyActivitiesActivity for the date held in HomeActivity's
 * calendar and closes the dialog that launched it. onTick does nothing, so the length of the delay
 * is the timer's only effect.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitiesActivity;

/**
 * Opens the Daily Activity with a delay
 */

class DailyActivityOpenTimer extends CountDownTimer {

    final DailyActivityClickListener clickListener;

    DailyActivityOpenTimer(DailyActivityClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent dailyActivityIntent = new Intent();
        dailyActivityIntent.setClass(clickListener.homeActivity, DailyActivitiesActivity.class);
        // The date goes under "session_date" as epoch milliseconds, taken from the home calendar
        // with its time of day left in.
        dailyActivityIntent.putExtra("session_date",
                clickListener.homeActivity.calendar.getTimeInMillis());
        // Request code 2 differs from the 1 used by DailyFoodOpenTimer, so results from the two
        // screens can be told apart.
        clickListener.homeActivity.startActivityForResult(dailyActivityIntent, 2);
        // The dialog is dismissed only after the new activity has been requested.
        clickListener.dialog.dismiss();
    }
}
