/*
 * After the delay, starts PedometerNewSessionActivity with the activity's selectedDate under
 * "selected_date", then dismisses the dialog; ticks are ignored.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.Intent;
import android.os.CountDownTimer;

class PedometerNewSessionCountdown extends CountDownTimer {

    final PedometerNewSessionClickListener owner;

    PedometerNewSessionCountdown(PedometerNewSessionClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent i = new Intent();
        i.setClass(owner.activity, PedometerNewSessionActivity.class);
        i.putExtra("selected_date", owner.activity.selectedDate);
        // Request code 1 differs from the 2 used by PedometerLogSessionCountdown, so the results
        // of the two screens can be told apart.
        owner.activity.startActivityForResult(i, 1);
        owner.dialog.dismiss();
    }
}
