/*
 * Gives every tab the same blue_grey color, whatever index is passed, looking it up through the
 * activity's resources on each call.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.tabs.TabColorizer;

class PedometerTabColors implements TabColorizer {

    final PedometerActivity activity;

    PedometerTabColors(PedometerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getTabColor(int i) {
        return activity.getResources().getColor(R.color.blue_grey);
    }
}
