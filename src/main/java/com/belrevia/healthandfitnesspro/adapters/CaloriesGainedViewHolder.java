/*
 * Caches the four child views of one inflated food row, including the ImageView for the meal icon,
 * so a recycled row is rebound without new lookups.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;
import android.widget.ImageView;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

class CaloriesGainedViewHolder {
    final CaloriesGainedAdapter adapter;

    ImageView iconView;
    TextViewMedium nameView;
    TextViewRegular caloriesView, mealView;

    CaloriesGainedViewHolder(CaloriesGainedAdapter adapter, View view) {

        this.adapter = adapter;

        nameView = (TextViewMedium) view.findViewById(R.id.tv_name);
        caloriesView = (TextViewRegular) view.findViewById(R.id.tv_calories);
        mealView = (TextViewRegular) view.findViewById(R.id.tv_meal);
        // iv_meal must be an ImageView in row_daily_calories_gained_list, because getView calls
        // setImageResource on it.
        iconView = (ImageView) view.findViewById(R.id.iv_meal);
    }
}
