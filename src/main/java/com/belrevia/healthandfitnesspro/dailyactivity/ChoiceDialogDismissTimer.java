/*
 * Countdown whose only effect is to dismiss the owner's dialog when it ends; the 150 ms ticks are
 * ignored, so the effect is a delay before the dialog closes.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.os.CountDownTimer;

class ChoiceDialogDismissTimer extends CountDownTimer {

    final ChoiceDialogClickListener owner;

    ChoiceDialogDismissTimer(ChoiceDialogClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not used
    }

    @Override
    public void onFinish() {
        owner.dialog.dismiss();
    }
}
