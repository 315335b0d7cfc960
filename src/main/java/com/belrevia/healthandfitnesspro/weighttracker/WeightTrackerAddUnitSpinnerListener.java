/*
 * Item-selection listener holding a WeightTrackerAddActivity; both callbacks have empty bodies, so
 * selecting or clearing a unit spinner item does nothing here.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.view.View;
import android.widget.AdapterView;

class WeightTrackerAddUnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    final WeightTrackerAddActivity activity;

    WeightTrackerAddUnitSpinnerListener(WeightTrackerAddActivity weightTrackerAddActivity) {
        activity = weightTrackerAddActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
