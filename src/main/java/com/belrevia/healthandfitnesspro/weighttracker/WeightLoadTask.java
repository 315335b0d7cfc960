package com.belrevia.healthandfitnesspro.weighttracker;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;

import java.util.ArrayList;

/**
 * Loads the current user's entries off the UI thread while a non-cancelable progress dialog blocks
 * input.
 */
class WeightLoadTask extends AsyncTask<String, Void, ArrayList> {

    ProgressDialog progressDialog;
    final WeightTrackerActivity activity;
    WeightLoadTask(WeightTrackerActivity weightTrackerActivity) {
        activity = weightTrackerActivity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadWeights(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        handleResult(result);
    }

    /**
     * Gathers the current user's weight entries from the weight tracker db.
     * @return list of all weight entries for this user, empty if loading fails
     */
    protected ArrayList loadWeights(String... params) {
        // The list starts empty, so a failed query leaves the activity with an empty list rather
        // than the previous one.
        activity.weightEntries = new ArrayList();
        try {
            activity.weightEntries = activity.weightTrackerDao.getEntriesByUser(CurrentUser.getUser()
                    .getUserId());
        } catch (Exception e) {
            activity.weightEntries.clear();
        }
        return activity.weightEntries;
    }

    /**
     * Dismisses the progress dialog after loading data from db and refreshes the activity.
     */
    protected void handleResult(ArrayList result) {
        // Runs on the UI thread. onPreExecute always sets progressDialog before this point.
        super.onPostExecute(result);
        progressDialog.dismiss();
        activity.showWeightEntries();
        activity.setupTabs();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading_data_text));
        progressDialog.show();
    }
}
