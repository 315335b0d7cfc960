package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class SignSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;
    final Spinner spinner;

    SignSelectionListener(ProfileEditActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The sign is read from the spinner given at construction, not the one that fired.
        // Position 0 means "+ve", any other "-ve".
        if (spinner.getSelectedItemPosition() == 0) {
            activity.updateSignedSelection(position, "+ve");
        } else {
            activity.updateSignedSelection(position, "-ve");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
