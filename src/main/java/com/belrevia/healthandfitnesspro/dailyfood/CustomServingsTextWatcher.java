/*
 * Connects the custom food's servings field to DailyFoodAddActivity. Each text change calls
 * updateCustomCalories, and the before and after hooks do nothing.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the custom food's calories on every change of the servings field.
 */
class CustomServingsTextWatcher implements TextWatcher {

    final DailyFoodAddActivity activity;

    CustomServingsTextWatcher(DailyFoodAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including one that empties the field.
        activity.updateCustomCalories();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
