/*
 * After the delay, starts PedometerLogSessionActivity with the activity's selectedDate under
 * "selected_date", then dismisses the dialog; ticks are ignored.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.Intent;
import android.os.CountDownTimer;

class PedometerLogSessionCountdown extends CountDownTimer {

    final PedometerLogSessionClickListener owner;

    PedometerLogSessionCountdown(PedometerLogSessionClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent i = new Intent();
        i.setClass(owner.activity, PedometerLogSessionActivity.class);
        i.putExtra("selected_date", owner.activity.selectedDate);
        // Request code 2 differs from the 1 used by PedometerNewSessionCountdown, so the results
        // of the two screens can be told apart.
        owner.activity.startActivityForResult(i, 2);
        owner.dialog.dismiss();
    }
}
