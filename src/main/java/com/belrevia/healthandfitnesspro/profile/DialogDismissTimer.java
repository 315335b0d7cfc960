/*
 * Counts down 300 ms in 150 ms ticks, as started by BackClickListener, and ignores the ticks. On
 * finish it dismisses the dialog held by that listener.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.os.CountDownTimer;

class DialogDismissTimer extends CountDownTimer {
    final BackClickListener parent;

    DialogDismissTimer(BackClickListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        parent.dialog.dismiss();
    }
}
