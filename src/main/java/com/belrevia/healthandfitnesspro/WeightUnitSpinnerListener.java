/*
 * Applies the weight unit drop-down to HomeActivity's shared state. It counts calls in
 * weightSpinnerCallCount, sets isWeightInKg for positions 0 and 1, and moves focus to the weight
 * field so the value can be typed in the new unit.
 */
package com.belrevia.healthandfitnesspro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Weight drop down listener
 */

class WeightUnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    final HomeActivity homeActivity;

    WeightUnitSpinnerListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Every call bumps the counter. The first call is the spinner's automatic selection when
        // the first dialog is laid out, and it only counts; every later call applies the unit.
        homeActivity.weightSpinnerCallCount++;

        if (homeActivity.weightSpinnerCallCount > 1) {

            // Positions other than 0 and 1 leave isWeightInKg unchanged but still move the focus.
            switch (position) {

                case 0: // Kg

                    homeActivity.isWeightInKg = true;

                    break;

                case 1: // Lbs

                    homeActivity.isWeightInKg = false;

                    break;
            }

            // Focusable-in-touch-mode is set first, otherwise requestFocus does nothing while the
            // user is touching the screen.
            homeActivity.weightEdit.setFocusableInTouchMode(true);
            homeActivity.weightEdit.requestFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
