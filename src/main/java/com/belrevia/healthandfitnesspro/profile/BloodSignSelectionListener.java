/*
 * Rebuilds the profile's blood type from both spinners' current positions when the sign spinner
 * changes. The stored "<group> <sign>" then matches what the two spinners show after the change.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class BloodSignSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;
    final Spinner signSpinner;
    /**
     * Read for the group position, because the position passed to onItemSelected here is the
     * sign's.
     */
    final Spinner groupSpinner;

    BloodSignSelectionListener(ProfileEditActivity activity, Spinner signSpinner, Spinner groupSpinner) {
        this.activity = activity;
        this.signSpinner = signSpinner;
        this.groupSpinner = groupSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both values are read from the two spinners whichever one fired, so the same listener can
        // serve both. First spinner position 0 gives "+ve".
        if (signSpinner.getSelectedItemPosition() == 0) {
            // Example: group position 2 with sign position 1 gives updateBloodType(2, "-ve").
            activity.updateBloodType(groupSpinner.getSelectedItemPosition(), "+ve");
        } else {
            activity.updateBloodType(groupSpinner.getSelectedItemPosition(), "-ve");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
