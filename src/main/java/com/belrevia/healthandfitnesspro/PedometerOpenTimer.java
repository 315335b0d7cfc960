/*
 * After the countdown, routes the pedometer button three ways. If the user has no weight, it asks
 * for a profile entry with feature index 1. If the pedometer store is empty, it opens a new
 * session screen; otherwise it opens the pedometer screen. Both screen paths pass the selected day
 * as millis at local midnight.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.pedometer.PedometerActivity;
import com.belrevia.healthandfitnesspro.pedometer.PedometerNewSessionActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens pedometer with a delay
 */

class PedometerOpenTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    PedometerOpenTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Weight is checked before the store, so a user with weight 0 sees the entry dialog even
        // if sessions exist.
        if (CurrentUser.getUser().getWeight() == 0)
            homeActivity.showUserEntryDialog(1);
        else if (homeActivity.pedometerDao.isEmpty()) {
            // With no session stored yet, a new session opens first, for a result with code 101.
            Intent pedometerNewSessionActivity = new Intent(homeActivity, PedometerNewSessionActivity.class);
            // Rebuilding the date from year, month and day drops the time of day: 14:35 on a date
            // becomes 00:00 of that date in the default time zone.
            Calendar selectedDate = new GregorianCalendar(homeActivity.calendar.get(Calendar.YEAR),
                    homeActivity.calendar.get(Calendar.MONTH),
                    homeActivity.calendar.get(Calendar.DAY_OF_MONTH));
            // The key "selected_date" matches the one used by the other trackers.
            pedometerNewSessionActivity.putExtra("selected_date", selectedDate.getTimeInMillis());
            homeActivity.startActivityForResult(pedometerNewSessionActivity, 101);
        } else {
            // Once sessions are stored, the pedometer screen opens and no result is returned.
            Intent pedometerActivity = new Intent(homeActivity, PedometerActivity.class);
            // Same midnight truncation as in the new session branch, so both screens get the same
            // value for the same day.
            Calendar selectedDate = new GregorianCalendar(homeActivity.calendar.get(Calendar.YEAR),
                    homeActivity.calendar.get(Calendar.MONTH),
                    homeActivity.calendar.get(Calendar.DAY_OF_MONTH));
            // The day goes under "selected_date", as in the new session branch.
            pedometerActivity.putExtra("selected_date", selectedDate.getTimeInMillis());
            homeActivity.startActivity(pedometerActivity);
        }
    }
}
