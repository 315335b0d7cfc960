/*
 * After the countdown, opens the calories-burned screen for HomeActivity's selected date. If the
 * current user's weight is still 0, it shows the user entry dialog with feature index 4 instead.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.dailycalories.DailyCaloriesBurnedActivity;

/**
 * Opens Daily CaloriesBurned with a delay
 */

class DailyCaloriesBurnedOpenTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    DailyCaloriesBurnedOpenTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // A weight of exactly 0 counts as no profile yet; 4 is this feature's index among the 0,
        // 1, 3 and 4 the timers pass.
        if (CurrentUser.getUser().getWeight() == 0)
            homeActivity.showUserEntryDialog(4);
        else {
            Intent dailyCaloriesBurnedIntent = new Intent(homeActivity, DailyCaloriesBurnedActivity.class);
            // Passes the calendar millis unchanged under "selected_date", unlike the pedometer and
            // weight tracker timers, which first cut the time back to midnight.
            dailyCaloriesBurnedIntent.putExtra("selected_date",
                    homeActivity.calendar.getTimeInMillis());
            homeActivity.startActivity(dailyCaloriesBurnedIntent);
        }    }
}
