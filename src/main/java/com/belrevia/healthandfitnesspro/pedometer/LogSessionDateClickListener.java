/*
 * Shows the owning activity's date picker dialog when the date field is tapped. It hides the soft
 * keyboard first and turns the picker's vibration off.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;

/**
 * Listener for Date picker click event
 */
class LogSessionDateClickListener implements View.OnClickListener {

    final PedometerLogSessionActivity activity;

    LogSessionDateClickListener(final PedometerLogSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.datePicker.setVibrate(false);
        // The "datepicker" tag names this dialog inside the activity's support fragment manager.
        activity.datePicker.show(activity.getSupportFragmentManager(), "datepicker");
    }
}
