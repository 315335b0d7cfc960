package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

/**
 * User Entry Dialog submit button tapped. Validates and saves the user entries
 */

class NewEntrySubmitTimer extends CountDownTimer {

    final NewEntryClickListener clickListener;

    NewEntrySubmitTimer(NewEntryClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        // If validation fails, nothing is saved and the dialog stays open for another attempt.
        if (clickListener.homeActivity.validateInputs(clickListener.dobEditText, clickListener.dobLayout)) {
            clickListener.homeActivity.saveProfile(clickListener.dobMillisEditText);
            // Runs after saveProfile, then the totals follow the new goal. The dialog closes and
            // the chosen feature opens only afterwards.
            clickListener.homeActivity.calculateCalorieGoal();
            clickListener.homeActivity.refreshCalorieTotals();
            clickListener.dialog.dismiss();
            clickListener.homeActivity.openFeatureByIndex(clickListener.featureIndex);
        }

    }
}
