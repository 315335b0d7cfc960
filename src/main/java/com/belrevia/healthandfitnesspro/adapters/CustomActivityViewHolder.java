/*
 * Caches the name, duration and calories views of one inflated custom activity row for reuse when
 * the row is recycled.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

class CustomActivityViewHolder {
    final CustomActivityAdapter adapter;

    TextViewMedium nameView;
    TextViewRegular durationView, caloriesView;

    CustomActivityViewHolder(CustomActivityAdapter adapter, View view) {

        this.adapter = adapter;

        // These ids belong to row_custom_activity_list, and each cast must match the view type
        // declared there.
        nameView = (TextViewMedium) view.findViewById(R.id.tv_custom_activity_name);
        durationView = (TextViewRegular) view.findViewById(R.id.tv_custom_activity_duration);
        caloriesView = (TextViewRegular) view.findViewById(R.id.tv_custom_activity_calories);
    }
}
