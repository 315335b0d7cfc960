/*
 * Keeps BodyFatActivity.isMetricHeight and its two height input layouts in step with a spinner.
 * Position 0 shows llMetric and hides llImperial, position 1 does the reverse, and other positions
 * change nothing.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import android.view.View;
import android.widget.AdapterView;

class BodyFatViewToggleListener implements AdapterView.OnItemSelectedListener {

    final BodyFatActivity activity;

    BodyFatViewToggleListener(BodyFatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.isMetricHeight = true;
                activity.llMetric.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE, so the hidden layout takes no space and only one set
                // of height inputs occupies the form.
                activity.llImperial.setVisibility(View.GONE);
                break;
            case 1:
                activity.isMetricHeight = false;
                activity.llImperial.setVisibility(View.VISIBLE);
                activity.llMetric.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
