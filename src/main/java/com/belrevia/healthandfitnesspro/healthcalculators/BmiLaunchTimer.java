/*
 * Opens BmiCalculateActivity from the stored HealthCalculatorsActivity once a countdown of
 * millisInFuture milliseconds ends. onTick does nothing, so countDownInterval has no visible
 * effect and only the finish starts the screen.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import android.content.Intent;
import android.os.CountDownTimer;

class BmiLaunchTimer extends CountDownTimer {

    final HealthCalculatorsActivity activity;

    BmiLaunchTimer(HealthCalculatorsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, BmiCalculateActivity.class);
        activity.startActivity(intent);
    }
}
