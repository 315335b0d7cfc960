package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class FlagSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    FlagSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets the flag and 1 clears it. Any other position leaves the previous value
        // unchanged.
        switch (position) {
            case 0:
                activity.flagSelected = true;
                break;
            case 1:
                activity.flagSelected = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
