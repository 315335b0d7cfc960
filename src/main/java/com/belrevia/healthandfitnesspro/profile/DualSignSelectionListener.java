package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class DualSignSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;
    final Spinner firstSpinner;
    final Spinner secondSpinner;

    DualSignSelectionListener(ProfileEditActivity activity, Spinner firstSpinner, Spinner secondSpinner) {
        this.activity = activity;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both values are read from the two spinners whichever one fired, so the same listener can
        // serve both. First spinner position 0 gives "+ve".
        if (firstSpinner.getSelectedItemPosition() == 0) {
            activity.updateSignedSelection(secondSpinner.getSelectedItemPosition(), "+ve");
        } else {
            activity.updateSignedSelection(secondSpinner.getSelectedItemPosition(), "-ve");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
