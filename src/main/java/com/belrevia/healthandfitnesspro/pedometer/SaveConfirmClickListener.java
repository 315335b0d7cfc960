/*
 * A click starts a SaveConfirmCountdown of 300 ms that ticks every 150 ms. The listener only
 * carries the activity and dialog that the countdown uses when it finishes.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that starts a short countdown before saving the session
 */
class SaveConfirmClickListener implements View.OnClickListener {

  final PedometerNewSessionActivity activity;
  final Dialog dialog;

  SaveConfirmClickListener(PedometerNewSessionActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    //short countdown before saving the session
    new SaveConfirmCountdown(this, 300, 150).start();
  }
}
