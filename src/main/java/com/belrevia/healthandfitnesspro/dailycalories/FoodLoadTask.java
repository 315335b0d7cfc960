/*
 * Loads the current user's food entries for DailyCaloriesGainedActivity's selected date on a
 * background thread and shows them in its list. onPreExecute shows a non-cancelable progress
 * dialog with a custom animation, and doInBackground calls loadEntries on the activity's database.
 * onPostExecute dismisses the dialog, then binds a CaloriesGainedAdapter and FoodItemClickListener
 * or, when the list is empty, shows the instruction layout.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.CaloriesGainedAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;

import java.util.ArrayList;

class FoodLoadTask extends AsyncTask {

    final DailyCaloriesGainedActivity activity;
    ProgressDialog progressDialog;

    FoodLoadTask(DailyCaloriesGainedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFoods((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showFoods((ArrayList)o);
    }

    /**
     * The varargs are unused. Any exception from the query yields an empty list, so the screen
     * falls back to the instruction layout.
     */
    protected ArrayList loadFoods(String... progress) {

        ArrayList foods = new ArrayList();
        try {
            foods = activity.database.loadEntries(CurrentUser.getUser().getUserId(), activity.selectedDate);
        } catch (Exception e) {
            foods.clear();
        }

        return foods;
    }

    protected void showFoods(ArrayList result) {

        super.onPostExecute(result);
        progressDialog.dismiss();

        if (result.size() > 0) {
            activity.caloriesList.setVisibility(View.VISIBLE);
            activity.instructionLayout.setVisibility(View.GONE);
            activity.caloriesList.setAdapter(new CaloriesGainedAdapter(activity, result));
            // The listener gets the same list as the adapter, so tap positions map to the right
            // entries.
            activity.caloriesList.setOnItemClickListener(new FoodItemClickListener(this, result));

        } else {
            activity.caloriesList.setVisibility(View.GONE);
            activity.instructionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_dialog_anim));
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading_food_text));
        progressDialog.show();
    }
}
