/*
 * Copies the lock toggle's state into the owning activity's locked field. Only turning the lock on
 * also shows a short toast saying the controls are locked. Unlocking sets the field back to false
 * with no message.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.belrevia.healthandfitnesspro.R;

/**
 * Listener for lock toggle button
 */
class NewSessionLockListener implements CompoundButton.OnCheckedChangeListener {

  final PedometerNewSessionActivity activity;

  NewSessionLockListener(final PedometerNewSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isToggled) {
    if (isToggled) {
      //toggle button is on, lock
      activity.locked = true;
      // The toast text comes from the string resource, so it follows the device's language
      // resources.
      Toast.makeText(activity, activity.getResources().getString(R.string.controls_locked_text), Toast.LENGTH_SHORT).show();
    } else {
      //toggle button is off, unlock
      activity.locked = false;
    }
  }
}
