/*
 * Closes HomeActivity's drawers and then opens the help-to-translate screen once the countdown
 * ends. No weight check or date is involved.
 */
package com.belrevia.healthandfitnesspro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.translate.HelpToTranslateActivity;

/**
 * Opens Help to translate activity with a delay
 */
class HelpTranslateTimer extends CountDownTimer {

    final HomeActivity homeActivity;

    HelpTranslateTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeActivity = homeActivity;
    }


    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The drawers are closed before the new screen starts, so they are already shut on return.
        homeActivity.drawerLayout.closeDrawers();
        homeActivity.startActivity(new Intent(homeActivity, HelpToTranslateActivity.class));
    }
}
