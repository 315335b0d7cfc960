package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class ToggleSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    ToggleSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets the flag and shows the on view, and 1 clears it and shows the off view,
        // so only one stays visible. Other positions change nothing.
        switch (position) {
            case 0:
                activity.toggleSelected = true;
                activity.toggleOnView.setVisibility(View.VISIBLE);
                activity.toggleOffView.setVisibility(View.GONE);
                break;
            case 1:
                activity.toggleSelected = false;
                activity.toggleOffView.setVisibility(View.VISIBLE);
                activity.toggleOnView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
