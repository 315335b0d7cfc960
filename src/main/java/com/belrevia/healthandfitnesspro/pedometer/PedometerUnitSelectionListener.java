package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;
import android.widget.AdapterView;

/**
 * Changing the unit converts nothing in the form. saveSession reads the spinner position only when
 * saving.
 */
class PedometerUnitSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

    final PedometerUpdateSession session;

    PedometerUnitSelectionListener(PedometerUpdateSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
