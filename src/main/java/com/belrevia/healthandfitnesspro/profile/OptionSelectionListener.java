package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class OptionSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    OptionSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets optionSelected and 1 clears it. Any other position leaves the previous
        // value as it was.
        switch (position) {
            case 0:
                activity.optionSelected = true;
                break;
            case 1:
                activity.optionSelected = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
