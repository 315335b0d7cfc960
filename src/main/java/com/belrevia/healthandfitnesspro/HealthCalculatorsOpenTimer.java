/*
 * Starts the health calculators screen once the countdown ends. Unlike the tracker timers, it
 * checks no user weight and passes no date.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.healthcalculators.HealthCalculatorsActivity;

/**
 * Opens Health Calculators with a delay
 */

class HealthCalculatorsOpenTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    HealthCalculatorsOpenTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Started with plain startActivity, so no result comes back to HomeActivity.
        homeActivity.startActivity(new Intent(homeActivity, HealthCalculatorsActivity.class));
    }
}
