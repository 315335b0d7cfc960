/*
 * Counts down the 300 ms that NoInternetBackClickListener passes in, ignores the 150 ms ticks, and
 * on finish dismisses the dialog held by that listener.
 */
package com.torlarex.apptools.dialogs;

import android.os.CountDownTimer;

class NoInternetDismissTimer extends CountDownTimer {

    final NoInternetBackClickListener listener;

    NoInternetDismissTimer(NoInternetBackClickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        //dismiss dialog
        listener.dialog.dismiss();
    }
}
