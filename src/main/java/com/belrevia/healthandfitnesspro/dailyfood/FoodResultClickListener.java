/*
 * Opens DailyFoodAddActivity for a tapped search result. It copies every nutrient field of the
 * FoodDetails at that position into the intent, along with the owner fragment's session date.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class FoodResultClickListener implements AdapterView.OnItemClickListener {

    final FoodSearchTask task;
    final ArrayList results;

    FoodResultClickListener(FoodSearchTask task, ArrayList results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent i = new Intent();
        i.setClass(task.owner.getActivity(), DailyFoodAddActivity.class);
        // is_custom_food is false here, while AddChoiceTimer sets it true and sends a different
        // set of extra keys.
        i.putExtra("is_custom_food", false);
        i.putExtra("food_name", ((FoodDetails) results.get(position)).getName());
        i.putExtra("food_id", ((FoodDetails) results.get(position)).getFoodId());
        i.putExtra("calories", ((FoodDetails) results.get(position)).getCalories());
        i.putExtra("proteins", ((FoodDetails) results.get(position)).getProteins());
        i.putExtra("carbohydrates", ((FoodDetails) results.get(position)).getCarbohydrates());
        i.putExtra("fat_sa", ((FoodDetails) results.get(position)).getFatSa());
        i.putExtra("fat_msa", ((FoodDetails) results.get(position)).getFatMsa());
        i.putExtra("fat_poly", ((FoodDetails) results.get(position)).getFatPoly());
        i.putExtra("cholesterol", ((FoodDetails) results.get(position)).getCholesterol());
        i.putExtra("serving_unit", ((FoodDetails) results.get(position)).getServingUnit());
        i.putExtra("session_date_selected", task.owner.sessionDate);
        // Opens at once, without the timer delay the custom food buttons use, and reports back to
        // the owner fragment under request code 1.
        task.owner.startActivityForResult(i, 1);
    }
}
