/*
 * Handles the confirm button for leaving a pedometer session. The countdown it starts reads both
 * fields back.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that starts a short countdown before finishing the session
 */
class ExitConfirmClickListener implements View.OnClickListener {

  /**
   * The session screen that the countdown ends or sends on to the log screen.
   */
  final PedometerNewSessionActivity activity;
  /**
   * The confirm dialog that the countdown dismisses.
   */
  final Dialog dialog;

  ExitConfirmClickListener(PedometerNewSessionActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    //short countdown before acting on the click; the button acts on the first tap only
    view.setOnClickListener(null);
    new ExitConfirmCountdown(this, 300, 150).start();
  }
}
