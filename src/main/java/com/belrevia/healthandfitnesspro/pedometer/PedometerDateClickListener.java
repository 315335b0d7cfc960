/*
 * On a tap on the date field, hides the soft keyboard and shows the activity's shared date picker
 * under the tag "datepicker", which setupDatePicker looks up again after recreation.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;

class PedometerDateClickListener implements View.OnClickListener {

    final PedometerUpdateSession activity;

    PedometerDateClickListener(PedometerUpdateSession activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.datePicker.setVibrate(false);
        activity.datePicker.show(activity.getSupportFragmentManager(), "datepicker");
    }
}
