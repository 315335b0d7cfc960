package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * Caches the name, serving unit and calories views of one search result row. Here the name is a
 * TextViewRegular and the calories a TextViewMedium.
 */
class SearchFoodResultViewHolder {
    final SearchFoodResultAdapter adapter;

    TextViewRegular nameView, servingUnitView;
    TextViewMedium caloriesView;

    SearchFoodResultViewHolder(SearchFoodResultAdapter adapter, View view) {

        this.adapter = adapter;

        // Each cast must match the type row_search_food_result_list declares for the id, or it
        // throws ClassCastException.
        nameView = (TextViewRegular) view.findViewById(R.id.tv_result_food_name);
        servingUnitView = (TextViewRegular) view.findViewById(R.id.tv_result_food_serving_unit);
        caloriesView = (TextViewMedium) view.findViewById(R.id.tv_result_food_calories);
    }
}
