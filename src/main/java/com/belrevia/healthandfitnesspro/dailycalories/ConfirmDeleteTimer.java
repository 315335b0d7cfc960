/*
 * A countdown that ignores ticks and performs the confirmed food-entry deletion when it finishes.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class ConfirmDeleteTimer extends CountDownTimer {

    final ConfirmDeleteClickListener confirmListener;

    ConfirmDeleteTimer(ConfirmDeleteClickListener listener, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.confirmListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // deleteEntry finishes the activity, so the dialog is dismissed only after that finish has
        // been requested.
        confirmListener.activity.deleteEntry();
        confirmListener.dialog.dismiss();
    }

}
