package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.belrevia.healthandfitnesspro.R;

/**
 * Caches the calorie and name views of one inflated activity row so a recycled row is refilled
 * without searching.
 */
class DailyActivityViewHolder {
    final DailyActivityAdapter adapter;

    TextViewMedium nameView;
    TextViewLight calorieView;

    DailyActivityViewHolder(DailyActivityAdapter adapter, View view) {

        this.adapter = adapter;

        // The calorie view is a TextViewLight and the name a TextViewMedium; the layout must
        // declare the same types.
        calorieView = (TextViewLight) view.findViewById(R.id.tv_activity_calorie);
        nameView = (TextViewMedium) view.findViewById(R.id.tv_activity_name);
    }
}
