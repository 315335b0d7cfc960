/*
 * Caches the name, calories and time views of one inflated row, so a recycled row can be rebound
 * without searching its layout again.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

class CaloriesBurnedViewHolder {
    final CaloriesBurnedAdapter adapter;

    TextViewMedium nameView;
    TextViewRegular caloriesView, timeView;

    CaloriesBurnedViewHolder(CaloriesBurnedAdapter adapter, View view) {

        this.adapter = adapter;

        // Each cast assumes row_daily_calories_burned_list declares the id with that view type; a
        // different type throws ClassCastException.
        nameView = (TextViewMedium) view.findViewById(R.id.tv_name);
        caloriesView = (TextViewRegular) view.findViewById(R.id.tv_calories);
        timeView = (TextViewRegular) view.findViewById(R.id.tv_time);
    }
}
