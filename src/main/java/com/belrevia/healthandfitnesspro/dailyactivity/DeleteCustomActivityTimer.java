/*
 * Delays the delete of a custom activity. When the countdown ends, it reaches the form and its
 * confirm dialog through the click listener that started it.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.os.CountDownTimer;

/**
 * With an empty onTick, the 150 ms interval has no effect; only onFinish matters.
 */
class DeleteCustomActivityTimer extends CountDownTimer {

    /**
     * The listener that started the timer; it supplies the activity and the dialog.
     */
    final ConfirmDeleteClickListener owner;

    DeleteCustomActivityTimer(ConfirmDeleteClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not used
    }

    @Override
    public void onFinish() {
        // The entry is deleted before the dialog is dismissed.
        owner.activity.deleteEntry();
        owner.dialog.dismiss();
    }
}
