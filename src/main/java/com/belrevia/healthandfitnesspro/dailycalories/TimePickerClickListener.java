/*
 * On click, hides the soft keyboard, then shows DailyActivityUpdateActivity's time picker dialog
 * under the tag "timepicker", with vibration off and a single minute tap not closing it.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.view.View;

class TimePickerClickListener implements View.OnClickListener {

    final DailyActivityUpdateActivity activity;

    TimePickerClickListener(DailyActivityUpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.hideKeyboard();

        activity.timePickerDialog.setVibrate(false);
        activity.timePickerDialog.setCloseOnSingleTapMinute(false);
        activity.timePickerDialog.show(activity.getSupportFragmentManager(), "timepicker");
    }
}
