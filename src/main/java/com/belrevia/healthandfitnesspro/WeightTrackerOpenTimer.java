/*
 * After the countdown, opens the weight tracker for HomeActivity's selected day at local midnight.
 * If the current user's weight is still 0, it shows the user entry dialog with feature index 0
 * instead.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.weighttracker.WeightTrackerActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens the weight tracker with a delay
 */

class WeightTrackerOpenTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    WeightTrackerOpenTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // A weight of exactly 0 counts as no profile yet, so the tracker is not opened; index 0
        // marks this feature.
        if (CurrentUser.getUser().getWeight() == 0)
            homeActivity.showUserEntryDialog(0);
        else {
            Intent weightTrackerActivity = new Intent(homeActivity, WeightTrackerActivity.class);
            // Rebuilding from year, month and day drops the time: 09:10 on a date becomes 00:00 of
            // that date in the default time zone.
            Calendar selectedDate = new GregorianCalendar(homeActivity.calendar.get(Calendar.YEAR),
                    homeActivity.calendar.get(Calendar.MONTH),
                    homeActivity.calendar.get(Calendar.DAY_OF_MONTH));
            // Passed under "selected_date" as epoch millis, the same key the pedometer and
            // calories timers use.
            weightTrackerActivity.putExtra("selected_date", selectedDate.getTimeInMillis());
            homeActivity.startActivity(weightTrackerActivity);
        }
    }
}
