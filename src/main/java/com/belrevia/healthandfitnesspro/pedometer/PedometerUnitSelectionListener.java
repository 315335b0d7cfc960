/*
 * Receives the distance unit spinner's selection events but ignores them; saveSession reads the
 * chosen unit from the spinner position, and changing the unit leaves the distance text as typed.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;
import android.widget.AdapterView;

class PedometerUnitSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

    final PedometerUpdateSession activity;

    PedometerUnitSelectionListener(PedometerUpdateSession activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
