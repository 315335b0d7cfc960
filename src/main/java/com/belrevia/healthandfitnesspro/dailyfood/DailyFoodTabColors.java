/*
 * Colours every tab of the daily food screen with the same indigo resource, whatever position is
 * asked for.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.tabs.TabColorizer;

class DailyFoodTabColors implements TabColorizer {

    final DailyFoodActivity activity;

    DailyFoodTabColors(DailyFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getTabColor(int position) {
        return activity.getResources().getColor(R.color.indigo);
    }
}
