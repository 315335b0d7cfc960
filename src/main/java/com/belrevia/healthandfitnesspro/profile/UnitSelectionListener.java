/*
 * Copies the selected spinner position straight into ProfileEditActivity's profile as its unit
 * type, so the unit type equals the item's index; for example, the second item stores 1. Clearing
 * the selection changes nothing.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class UnitSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    UnitSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.profile.setUnitType(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
