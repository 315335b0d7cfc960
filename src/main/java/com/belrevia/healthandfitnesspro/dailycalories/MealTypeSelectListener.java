/*
 * Copies the meal-type spinner's selected position into DailyFoodUpdateActivity's foodEntry, the
 * only place the saved entry gets its meal type; clearing the selection changes nothing.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.view.View;
import android.widget.AdapterView;

class MealTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final DailyFoodUpdateActivity activity;

    MealTypeSelectListener(DailyFoodUpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.foodEntry.setMealType(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
