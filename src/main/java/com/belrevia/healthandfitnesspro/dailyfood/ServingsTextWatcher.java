/*
 * Connects the catalogue food's servings field to DailyFoodAddActivity. Each text change calls
 * updateNutritionValues, and the other two hooks are empty.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the catalogue food's nutrients on every change of the servings field.
 */
class ServingsTextWatcher implements TextWatcher {

    final DailyFoodAddActivity activity;

    ServingsTextWatcher(DailyFoodAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the values follow each keystroke, including one that empties the
        // field.
        activity.updateNutritionValues();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
