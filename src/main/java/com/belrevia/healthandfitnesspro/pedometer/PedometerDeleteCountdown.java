/*
 * Waits out the time passed by its listener and ignores the ticks; on finish it deletes the
 * session and finishes the activity before dismissing the confirm dialog.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.os.CountDownTimer;

class PedometerDeleteCountdown extends CountDownTimer {

    final PedometerDeleteConfirmListener owner;

    PedometerDeleteCountdown(PedometerDeleteConfirmListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.activity.deleteSessionAndFinish();
        owner.dialog.dismiss();
    }
}
