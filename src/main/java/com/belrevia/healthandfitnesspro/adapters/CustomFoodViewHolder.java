/*
 * Caches the name, serving unit and calories views of one inflated custom food row, so rebinding
 * needs no new lookups.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

class CustomFoodViewHolder {
    final CustomFoodAdapter adapter;

    TextViewMedium nameView;
    TextViewRegular servingUnitView, caloriesView;

    CustomFoodViewHolder(CustomFoodAdapter adapter, View view) {

        this.adapter = adapter;

        // Each cast must match the view type that row_custom_food_list declares for the id.
        nameView = (TextViewMedium) view.findViewById(R.id.tv_custom_food_name);
        servingUnitView = (TextViewRegular) view.findViewById(R.id.tv_custom_food_serving_unit);
        caloriesView = (TextViewRegular) view.findViewById(R.id.tv_custom_food_calories);
    }
}
