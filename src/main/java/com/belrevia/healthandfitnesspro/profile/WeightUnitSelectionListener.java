/*
 * Keeps ProfileEditActivity.isWeightInKg in step with the weight unit spinner. The flag later
 * picks the unit that isInputValid checks and decides whether saveProfile converts pounds to
 * kilograms.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class WeightUnitSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    WeightUnitSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets isWeightInKg and 1 clears it. Any other position leaves the previous
        // value as it was.
        switch (position) {
            case 0:
                // Changing the unit does not convert the number already in the weight field; that
                // number is read in the new unit when saved.
                activity.isWeightInKg = true;
                break;
            case 1:
                activity.isWeightInKg = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
