/*
 * Copies the meal type spinner's selected index into the activity's foodLogEntry on every
 * selection, including the spinner's first automatic one.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records which meal type is chosen on the daily food add screen.
 */
class MealTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final DailyFoodAddActivity activity;

    MealTypeSelectListener(DailyFoodAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Stores the spinner index, not the meal name.
        activity.foodLogEntry.setMealType(pos);
    }

    /**
     * When nothing is selected, the last stored meal type stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
