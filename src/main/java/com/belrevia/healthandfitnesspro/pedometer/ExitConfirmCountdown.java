/*
 * Delays the end of a pedometer session. When the countdown ends, it reaches
 * PedometerNewSessionActivity and the confirm dialog through the click listener that started it.
 * It ends the session, closes the dialog, and then either opens the log screen or finishes the
 * activity.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Countdown timer that finishes the session when it expires
 */
class ExitConfirmCountdown extends CountDownTimer {

  /**
   * The listener that started the countdown; it supplies the activity and the dialog.
   */
  final ExitConfirmClickListener owner;

  ExitConfirmCountdown(final ExitConfirmClickListener owner, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }


  @Override
  public void onTick(final long l) {
    //do nothing
  }

  @Override
  public void onFinish() {
    // finishSession runs before the dialog is dismissed and before any navigation below.
    owner.activity.finishSession();
    //then close the countdown dialog
    owner.dialog.dismiss();
    // When a log is pending, the activity stays open to receive result 201 from the log screen,
    // passing selectedDate along. Otherwise it finishes here.
    if (owner.activity.logPending) {
      Intent intent = new Intent();
      intent.setClass(
          owner.activity, PedometerLogSessionActivity.class);
      // The log form opens on the session's day because of this extra. Without the extra it would
      // use the current time.
      intent.putExtra("selected_date", owner.activity.selectedDate);
      owner.activity.startActivityForResult(intent, 201);
    } else {
      //then close the new session activity
      owner.activity.finish();
    }
  }
}
