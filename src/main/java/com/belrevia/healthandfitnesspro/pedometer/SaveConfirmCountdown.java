/*
 * Waits out the 300 ms set by SaveConfirmClickListener, then saves the session through the owner's
 * activity and dismisses the owner's dialog. Ticks do nothing.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.os.CountDownTimer;

/**
 * Countdown timer that saves the session when it expires
 */
class SaveConfirmCountdown extends CountDownTimer {

  final SaveConfirmClickListener owner;

  SaveConfirmCountdown(final SaveConfirmClickListener owner, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }


  @Override
  public void onTick(final long l) {
    //do nothing
  }

  @Override
  public void onFinish() {
    //on timer finish, save the session and close the dialog
    owner.activity.saveSession();
    // Dismissed only after saveSession returns, so the dialog stays up until the save call is
    // done.
    owner.dialog.dismiss();
  }
}
