/*
 * Switches the height form between centimetres and feet-and-inches when the height unit spinner
 * changes. The flag it sets decides which fields isInputValid checks and saveProfile reads. The
 * visible container and the flag must therefore always change together.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class HeightUnitSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    HeightUnitSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets the flag and shows the cm view, and 1 clears it and shows the feet view,
        // so only one stays visible. Other positions change nothing.
        switch (position) {
            case 0:
                activity.isHeightInCm = true;
                // The cm container also holds the waist in cm, so the waist field switches along
                // with the height.
                activity.cmContainer.setVisibility(View.VISIBLE);
                activity.feetInchesContainer.setVisibility(View.GONE);
                break;
            case 1:
                activity.isHeightInCm = false;
                activity.feetInchesContainer.setVisibility(View.VISIBLE);
                activity.cmContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
