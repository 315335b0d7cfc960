package com.belrevia.healthandfitnesspro.adapters;

/**
 * Keeps calories as text, so the adapter appends the unit to whatever string the activity
 * supplies.
 */
class DailyActivityItem {
    final DailyActivityAdapter adapter;

    String name, calories;

    DailyActivityItem(DailyActivityAdapter adapter, String name, String calories) {

        this.adapter = adapter;

        this.name = name;
        this.calories = calories;
    }
}
