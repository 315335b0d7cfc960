package com.belrevia.healthandfitnesspro.adapters;

/**
 * Stores calories as a String, so the adapter shows the source text as given without parsing or
 * rounding.
 */
class SearchFoodResultItem {
    final SearchFoodResultAdapter adapter;

    String name, calories, servingUnit;

    SearchFoodResultItem(SearchFoodResultAdapter adapter, String name, String calories, String servingUnit) {

        this.adapter = adapter;

        this.name = name;
        this.servingUnit = servingUnit;
        this.calories = calories;
    }
}
