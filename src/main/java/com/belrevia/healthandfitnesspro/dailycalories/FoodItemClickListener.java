/*
 * Opens DailyFoodUpdateActivity for the tapped food entry, copying its fields into intent extras
 * and starting it from DailyCaloriesGainedActivity for a result with request code 1.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodEntry;

import java.util.ArrayList;

class FoodItemClickListener implements AdapterView.OnItemClickListener {

    final FoodLoadTask loadTask;
    final ArrayList foods;

    FoodItemClickListener(FoodLoadTask loadTask, ArrayList foods)
    {
        this.loadTask = loadTask;
        this.foods = foods;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        intent.setClass(loadTask.activity, DailyFoodUpdateActivity.class);
        // The receiving screen reads session_id and meal_type with getIntExtra and calories with
        // getLongExtra, so each must be stored with that type to be found.
        intent.putExtra("session_id", ((DailyFoodEntry)foods.get(position)).getSessionId());
        intent.putExtra("food_name", ((DailyFoodEntry)foods.get(position)).getFoodName());
        intent.putExtra("calories", ((DailyFoodEntry)foods.get(position)).getCaloriesGained());
        intent.putExtra("meal_type", ((DailyFoodEntry)foods.get(position)).getMealType());
        intent.putExtra("is_custom_food", ((DailyFoodEntry)foods.get(position)).getIsCustomFood());
        intent.putExtra("food_notes", ((DailyFoodEntry)foods.get(position)).getNotes());
        // Joined with one space because DailyFoodUpdateActivity splits on the first space: 1.5
        // servings of "cup" becomes "1.5 cup", read back as 1.5 and "cup".
        intent.putExtra("serving_unit", ((DailyFoodEntry)foods.get(position)).getServings() + " " + ((DailyFoodEntry)foods.get(position)).getServingsUnit());
        intent.putExtra("session_date_selected", ((DailyFoodEntry)foods.get(position)).getSessionDate());
        loadTask.activity.startActivityForResult(intent, 1);
    }
}
