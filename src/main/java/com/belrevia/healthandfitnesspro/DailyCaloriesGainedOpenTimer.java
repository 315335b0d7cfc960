/*
 * After the countdown, opens the calories-gained screen for HomeActivity's selected date. If the
 * current user's weight is still 0, it shows the user entry dialog with feature index 3 instead.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.dailycalories.DailyCaloriesGainedActivity;

/**
 * Opens Daily CaloriesGained with a delay
 */

class DailyCaloriesGainedOpenTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    DailyCaloriesGainedOpenTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // A weight of exactly 0 counts as no profile yet, so no screen opens; index 3 marks this
        // feature for the entry dialog.
        if (CurrentUser.getUser().getWeight() == 0)
            homeActivity.showUserEntryDialog(3);
        else {
            Intent dailyCaloriesGainedIntent = new Intent(homeActivity, DailyCaloriesGainedActivity.class);
            // The calendar millis go unchanged under "selected_date", time of day included, with
            // no truncation to midnight.
            dailyCaloriesGainedIntent.putExtra("selected_date",
                            homeActivity.calendar.getTimeInMillis());
            homeActivity.startActivity(dailyCaloriesGainedIntent);
        }
    }
}
