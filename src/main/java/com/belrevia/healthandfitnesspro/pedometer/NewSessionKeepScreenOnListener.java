package com.belrevia.healthandfitnesspro.pedometer;

import android.view.WindowManager;
import android.widget.CompoundButton;

/**
 * Listener for keep screen on toggle button
 */
class NewSessionKeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
  final PedometerNewSessionActivity activity;

  NewSessionKeepScreenOnListener(final PedometerNewSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isToggled) {
    // The flag applies only to this activity's window. Unchecking clears it, so the device's
    // normal screen timeout applies again.
    if (isToggled) {
      //toggle button is on
      //prevent screen from turning off
      activity.getWindow().addFlags(
          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      //toggle button is off
      //allow screen to go off as per phone settings
      activity.getWindow().clearFlags(
          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }
}
