/*
 * Shows the DatePickerDialog it was given as soon as its view is tapped, with no delay timer,
 * using HomeActivity's support fragment manager.
 */
package com.belrevia.healthandfitnesspro;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * User Entry Dialog Date Picker Click listener
 */

class DatePickerClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    final DatePickerDialog datePickerDialog;

    DatePickerClickListener(HomeActivity homeActivity, DatePickerDialog datePickerDialog) {
        this.homeActivity = homeActivity;
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the same "datepicker" tag that DatePickerDelayTimer uses for the home date picker.
        datePickerDialog.show(homeActivity.getSupportFragmentManager(), "datepicker");
    }
}
