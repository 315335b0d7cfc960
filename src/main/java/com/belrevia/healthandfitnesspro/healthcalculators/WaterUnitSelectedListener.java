/*
 * Copies a spinner's selected position into WaterRequiredActivity.weightInKg. Position 0 sets the
 * flag true and position 1 sets it false. Any other position, or a cleared selection, leaves the
 * value that setupUnitSpinner or an earlier selection wrote.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import android.view.View;
import android.widget.AdapterView;

class WaterUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    final WaterRequiredActivity activity;

    WaterUnitSelectedListener(WaterRequiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.weightInKg = true;
                break;
            case 1:
                activity.weightInKg = false;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
