package com.belrevia.healthandfitnesspro;

import android.view.View;

import com.fourmob.datetimepicker.date.b;

/**
 * User Entry Dialog Date Picker Click listener
 */

class DatePickerClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    final b datePickerDialog;

    DatePickerClickListener(HomeActivity homeActivity, b datePickerDialog) {
        this.homeActivity = homeActivity;
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the same "datepicker" tag as DatePickerDelayTimer, but acts at once instead of
        // after a delay.
        datePickerDialog.a(homeActivity.f(), "datepicker");
    }
}
