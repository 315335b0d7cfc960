/*
 * Holds one row's values, taken once from a session so getView reads plain fields instead of
 * recasting the source.
 */
package com.belrevia.healthandfitnesspro.adapters;

class CaloriesBurnedItem {
    final CaloriesBurnedAdapter adapter;

    String name;
    long calories;
    int minutes;

    CaloriesBurnedItem(CaloriesBurnedAdapter adapter, String name, long calories, int minutes) {

        this.adapter = adapter;

        this.name = name;
        this.calories = calories;
        this.minutes = minutes;
    }
}
