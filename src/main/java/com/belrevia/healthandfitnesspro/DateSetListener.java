/*
 * Receives the date chosen in the picker and writes it into two text fields: a formatted date for
 * display and the same date as a millisecond timestamp. Both conversions are left to DateUtils.
 */
package com.belrevia.healthandfitnesspro;

import android.widget.EditText;

import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;

/**
 * Retrieves the date that is set from the datepicker dialog
 */

class DateSetListener implements OnDateSetListener {

    final HomeActivity homeActivity;
    final EditText dateEditText;
    final EditText timestampEditText;

    DateSetListener(HomeActivity homeActivity, EditText dateEditText, EditText timestampEditText) {
        this.homeActivity = homeActivity;
        this.dateEditText = dateEditText;
        this.timestampEditText = timestampEditText;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // year, monthOfYear and dayOfMonth are passed to DateUtils exactly as the picker reports
        // them.
        dateEditText.setText(DateUtils.formatDate(year, monthOfYear, dayOfMonth));

        Long timestamp = DateUtils.toMillis(year, monthOfYear, dayOfMonth);
        // Appending an empty string writes the Long as its decimal digits, so the field keeps the
        // exact millis beside the readable date.
        timestampEditText.setText(timestamp + "");
    }
}
