/*
 * Passes each activity level spinner selection into the edited profile as text. EditableProfile
 * then turns that text back into an integer level. Clearing the selection changes nothing.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.view.View;
import android.widget.AdapterView;

class ActivityLevelSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProfileEditActivity activity;

    ActivityLevelSelectionListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored as its decimal text, e.g. position 3 becomes "3".
        activity.profile.setActivityLevelText(String.valueOf(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
