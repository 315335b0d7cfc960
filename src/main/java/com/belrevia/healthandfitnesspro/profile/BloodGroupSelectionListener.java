/*
 * Rebuilds the profile's blood type when the group spinner changes. It combines the chosen group
 * position with the sign currently shown on the sign spinner, through updateBloodType.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class BloodGroupSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;
    /**
     * The sign spinner, kept so that a group change keeps the current sign rather than resetting
     * it.
     */
    final Spinner signSpinner;

    BloodGroupSelectionListener(ProfileEditActivity activity, Spinner signSpinner) {
        this.activity = activity;
        this.signSpinner = signSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The sign is read from the spinner given at construction, not the one that fired.
        // Position 0 means "+ve", any other "-ve".
        if (signSpinner.getSelectedItemPosition() == 0) {
            activity.updateBloodType(position, "+ve");
        } else {
            activity.updateBloodType(position, "-ve");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
