/*
 * Delays the home screen's calorie dialogs. When the countdown ends, onFinish uses the current
 * user's stored weight to pick which HomeActivity dialog to show, and every tick is ignored.
 */
package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.data.CurrentUser;

/**
 * Opens the calories choice dialog with a delay
 */

class CaloriesChoiceTimer extends CountDownTimer {

    /**
     * The screen whose dialogs are opened. It is held for the whole life of the timer.
     */
    final HomeActivity homeActivity;

    CaloriesChoiceTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Without a stored weight, the entry dialog opens with index 2 instead of the calories
        // choice dialog.
        if (CurrentUser.getUser().getWeight() == 0)
            homeActivity.showUserEntryDialog(2);
        else
            homeActivity.showCaloriesChoiceDialog();
    }
}
