/*
 * Keeps the log-session form in step with the spinner. Each new selection first refreshes which
 * input fields the activity shows, then refreshes the unit labels beside them. Clearing the
 * selection changes nothing.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for Spinner item selected event
 */

class LogSessionSpinnerListener implements AdapterView.OnItemSelectedListener {

  final PedometerLogSessionActivity activity;

  LogSessionSpinnerListener(final PedometerLogSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
    activity.updateFieldsVisibility();
    activity.updateUnitLabels();
  }

  @Override
  public void onNothingSelected(AdapterView adapterView) {
    // do nothing
  }
}
