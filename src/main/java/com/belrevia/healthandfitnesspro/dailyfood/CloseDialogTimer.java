/*
 * Dismisses the dialog held by its parent listener when the 300 ms countdown ends; ticks do
 * nothing, so the timer acts only as a delay.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.os.CountDownTimer;

class CloseDialogTimer extends CountDownTimer {

    final CloseDialogClickListener parent;

    CloseDialogTimer(CloseDialogClickListener parent, long millisInFuture, long countDownInterval) {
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
