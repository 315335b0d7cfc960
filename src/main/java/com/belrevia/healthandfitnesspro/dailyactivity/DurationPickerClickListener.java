/*
 * Opens the host screen's time picker under the "timepicker" tag, after hiding the keyboard and
 * turning off the picker's vibration and its close-on-single-minute-tap behaviour.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.view.View;

class DurationPickerClickListener implements View.OnClickListener {
    final CustomActivityAddActivity activity;

    DurationPickerClickListener(CustomActivityAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.timePicker.setVibrate(false);
        activity.timePicker.setCloseOnSingleTapMinute(false);
        activity.timePicker.show(activity.getSupportFragmentManager(), "timepicker");
    }
}
