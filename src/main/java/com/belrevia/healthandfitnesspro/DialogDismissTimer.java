/*
 * Dismisses the dialog held by its DialogCloseClickListener once the countdown ends. onTick is
 * empty, so only the delay matters.
 */
package com.belrevia.healthandfitnesspro;

import android.os.CountDownTimer;

/**
 * Dismisses Close Dialog with a delay
 */

class DialogDismissTimer extends CountDownTimer {

    final DialogCloseClickListener clickListener;

    DialogDismissTimer(DialogCloseClickListener clickListener, long millisToDismiss, long countDownInterval) {
        super(millisToDismiss, countDownInterval);
        this.clickListener = clickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // If two taps start two timers, dismiss is called twice on the same dialog.
        clickListener.dialog.dismiss();
    }
}
