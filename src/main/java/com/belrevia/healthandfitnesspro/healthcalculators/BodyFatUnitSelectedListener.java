package com.belrevia.healthandfitnesspro.healthcalculators;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the waist unit spinner onto BodyFatActivity.isMetricWaist. Position 0 sets it true and 1
 * false. Other positions leave it unchanged.
 */
class BodyFatUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    final BodyFatActivity activity;

    BodyFatUnitSelectedListener(BodyFatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.isMetricWaist = true;
                break;
            case 1:
                activity.isMetricWaist = false;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
