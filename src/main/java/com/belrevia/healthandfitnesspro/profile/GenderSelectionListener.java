/*
 * Keeps ProfileEditActivity.isMale in step with the gender spinner. Nothing is written to the
 * profile here; saveProfile later turns the flag into "m" or "f".
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class GenderSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    GenderSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets the flag and 1 clears it. Any other position leaves the previous value
        // unchanged.
        switch (position) {
            case 0:
                // Position 0 matches loadProfile, which selects 0 for male users.
                activity.isMale = true;
                break;
            case 1:
                activity.isMale = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
