/*
 * Passes text edits to DailyActivityAddActivity. Only onTextChanged acts: it calls updateCalories
 * and does not pass on the changed text.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the hidden duration input of a listed activity; each change recomputes the calories.
 */
class DurationTextWatcher implements TextWatcher {

    final DailyActivityAddActivity activity;

    DurationTextWatcher(DailyActivityAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including a deletion that leaves the field empty.
        activity.updateCalories();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not used
    }
}
