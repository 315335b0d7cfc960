/*
 * Opens the owning activity's time picker when the time field is tapped. It hides the keyboard
 * first, turns vibration off, and sets the dialog not to close on a single minute tap.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;

/**
 * Listener for Time picker click event
 */

class LogSessionTimeClickListener implements View.OnClickListener {

  final PedometerLogSessionActivity activity;

  LogSessionTimeClickListener(final PedometerLogSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.hideKeyboard();
    activity.timePicker.setVibrate(false);
    activity.timePicker.setCloseOnSingleTapMinute(false);
    activity.timePicker.show(activity.getSupportFragmentManager(), "timepicker");
  }
}
