/*
 * Waits out the given time, ignoring the ticks, then dismisses the owner's dialog without touching
 * its activity.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.os.CountDownTimer;

class PedometerDismissCountdown extends CountDownTimer {

    final PedometerDismissClickListener owner;

    PedometerDismissCountdown(PedometerDismissClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.dialog.dismiss();
    }
}
