package com.belrevia.healthandfitnesspro.adapters;

/**
 * Holds one custom food row's name, serving unit text and calories, copied once from the source
 * object.
 */
class CustomFoodItem {
    final CustomFoodAdapter adapter;

    String name, servingUnit;
    long calories;

    CustomFoodItem(CustomFoodAdapter adapter, String name, long calories, String servingUnit) {

        this.adapter = adapter;

        this.name = name;
        this.calories = calories;
        this.servingUnit = servingUnit;
    }
}
