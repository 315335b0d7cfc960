/*
 * A countdown that ignores ticks and, when it finishes, calls
 * DailyActivityUpdateActivity.deleteEntry and then dismisses the confirmation dialog.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.os.CountDownTimer;

class ProceedDelayTimer extends CountDownTimer {

    final ProceedClickListener proceedListener;

    ProceedDelayTimer(ProceedClickListener listener, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.proceedListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        proceedListener.activity.deleteEntry();
        proceedListener.dialog.dismiss();
    }

}
