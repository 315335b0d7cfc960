/*
 * Loads the current user's logged activity sessions for DailyCaloriesBurnedActivity's selected
 * date off the UI thread and shows them in its list. onPreExecute opens a non-cancelable progress
 * dialog, doInBackground queries the activity's database, and onPostExecute dismisses the dialog.
 * It then either fills caloriesList with an adapter and click listener or, when nothing was found,
 * shows the instruction layout.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.CaloriesBurnedAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;

import java.util.ArrayList;

class ActivitiesLoadTask extends AsyncTask {

    final DailyCaloriesBurnedActivity activity;
    ProgressDialog progressDialog;

    ActivitiesLoadTask(DailyCaloriesBurnedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadActivities((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showActivities((ArrayList)o);
    }

    /**
     * The varargs are ignored; the query uses the current user id and activity.selectedDate. Any
     * exception leaves an empty list, which shows the instruction layout instead of failing.
     */
    protected ArrayList loadActivities(String... progress) {

        ArrayList activities = new ArrayList();
        try {
            activities = activity.database.getSessions(CurrentUser.getUser().getUserId(), activity.selectedDate);
        } catch (Exception e) {
            activities.clear();
        }

        return activities;
    }

    protected void showActivities(ArrayList result) {

        super.onPostExecute(result);
        // The dialog exists here because onPreExecute, which creates it, runs before the
        // background work.
        progressDialog.dismiss();

        if (result.size() > 0) {
            activity.caloriesList.setVisibility(View.VISIBLE);
            activity.instructionLayout.setVisibility(View.GONE);
            activity.caloriesList.setAdapter(new CaloriesBurnedAdapter(activity, result));
            activity.caloriesList.setOnItemClickListener(new ActivityItemClickListener(this, result));

        } else {
            activity.caloriesList.setVisibility(View.GONE);
            activity.instructionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading_activity_text));
        progressDialog.show();
    }
}
