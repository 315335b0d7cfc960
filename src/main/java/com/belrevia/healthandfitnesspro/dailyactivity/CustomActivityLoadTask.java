/*
 * Loads custom activities in the background for the custom activity screen. onPreExecute shows a
 * blocking progress dialog, doInBackground reads the current user's custom activities from the
 * fragment's store, and onPostExecute passes the list to showActivities, which removes the dialog
 * and switches between the list and the instruction layout. The task uses the fragment's views,
 * store and activity directly, so the fragment must still have an activity when the task starts
 * and when it finishes.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.CustomActivityAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;

import java.util.ArrayList;

/**
 * Loads the user's custom activities off the main thread and fills the fragment's list, behind a
 * non-cancelable progress dialog.
 */
public class CustomActivityLoadTask extends AsyncTask {

    final CustomActivityFragment fragment;
    /**
     * Created in onPreExecute and dismissed in showActivities, so showActivities must never run
     * before onPreExecute.
     */
    ProgressDialog progressDialog;

    public CustomActivityLoadTask(CustomActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params are passed on, but loadActivities does not read them.
        return loadActivities((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showActivities((ArrayList) result);
    }

    /**
     * Any exception yields an empty list, which shows the instruction layout instead of an error.
     */
    protected ArrayList loadActivities(String... args) {
        ArrayList activities = new ArrayList();
        try {
            // This store call runs on the background thread; only showActivities touches the
            // views.
            activities = fragment.store.getCustomActivities(CurrentUser.getUser().getUserId());
        } catch (Exception e) {
            activities.clear();
        }
        return activities;
    }

    protected void showActivities(ArrayList result) {
        super.onPostExecute(result);
        // The dialog shown in onPreExecute is dismissed here before the views change.
        progressDialog.dismiss();
        // Only an empty list shows the instructions; otherwise the list and its click handler are
        // set up.
        if (result.size() > 0) {
            fragment.customActivityList.setVisibility(View.VISIBLE);
            fragment.instructionLayout.setVisibility(View.GONE);
            fragment.customActivityList.setAdapter(new CustomActivityAdapter(fragment.getActivity(), result));
            fragment.customActivityList.setOnItemClickListener(new CustomActivityClickListener(this, result));
        } else {
            fragment.customActivityList.setVisibility(View.GONE);
            fragment.instructionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        // Built on the fragment's activity. setCancelable(false) stops Back from closing it while
        // the load runs.
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(fragment.getResources().getString(R.string.loading_activity_text));
        progressDialog.show();
    }
}
