/*
 * Holds one custom activity row's name, calories and minutes, copied once so getView reads fields
 * directly.
 */
package com.belrevia.healthandfitnesspro.adapters;

class CustomActivityItem {
    final CustomActivityAdapter adapter;

    String name;
    long calories;
    int minutes;

    CustomActivityItem(CustomActivityAdapter adapter, String name, long calories, int minutes) {

        this.adapter = adapter;

        this.name = name;
        this.calories = calories;
        this.minutes = minutes;
    }
}
