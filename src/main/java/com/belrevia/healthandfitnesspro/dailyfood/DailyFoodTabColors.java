package com.belrevia.healthandfitnesspro.dailyfood;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.tabs.TabColorProvider;

/**
 * Gives every daily food tab the same indigo color.
 */
class DailyFoodTabColors implements TabColorProvider {

    final DailyFoodActivity activity;

    DailyFoodTabColors(DailyFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getTabColor(int position) {
        // position is ignored, so adding tabs needs no change here.
        return activity.getResources().getColor(R.color.indigo);
    }
}
