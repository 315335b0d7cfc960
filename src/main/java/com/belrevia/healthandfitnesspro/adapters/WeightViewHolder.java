/*
 * Caches the weight value, weight unit and date views of one inflated row, so the row can be
 * refilled without new findViewById lookups.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.belrevia.healthandfitnesspro.R;

class WeightViewHolder {
    final WeightSessionsAdapter adapter;

    TextViewMedium weightValueView;
    TextViewLight weightUnitView, dateView;

    WeightViewHolder(WeightSessionsAdapter adapter, View view) {

        this.adapter = adapter;

        // Each cast must match the view type the layout declares for that id; a wrong type throws
        // ClassCastException.
        weightUnitView = (TextViewLight) view.findViewById(R.id.tv_weight_unit_value);
        weightValueView = (TextViewMedium) view.findViewById(R.id.tv_weight_value);
        dateView = (TextViewLight) view.findViewById(R.id.tv_date);
    }
}
