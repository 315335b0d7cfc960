/*
 * Holds one food row's values, with the meal type already resolved into a display name and a
 * drawable resource id for the icon.
 */
package com.belrevia.healthandfitnesspro.adapters;

class CaloriesGainedItem {
    final CaloriesGainedAdapter adapter;

    int icon;
    String name, mealName;
    long calories;

    CaloriesGainedItem(CaloriesGainedAdapter adapter, String name, long calories, String mealName, int icon) {

        this.adapter = adapter;

        this.name = name;
        this.calories = calories;
        this.mealName = mealName;
        this.icon = icon;
    }
}
