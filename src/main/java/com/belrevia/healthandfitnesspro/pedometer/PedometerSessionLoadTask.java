/*
 * Loads the current user's pedometer sessions off the main thread while a non-cancelable,
 * indeterminate progress dialog is shown, then passes them to the activity for display.
 * onPreExecute builds the dialog, and doInBackground calls loadSessions, which also stores the
 * list in activity.sessions. onPostExecute calls onSessionsLoaded on the main thread, which
 * dismisses the dialog and calls showSessions. Any exception while loading yields an empty list,
 * so showSessions still runs.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;

import java.util.ArrayList;

class PedometerSessionLoadTask extends AsyncTask<String, Void, ArrayList<PedometerSession>> {

    final PedometerActivity activity;

    ProgressDialog progressDialog;

    PedometerSessionLoadTask(PedometerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ArrayList<PedometerSession> doInBackground(String... params) {
        return loadSessions(params);
    }

    @Override
    protected void onPostExecute(ArrayList<PedometerSession> sessionList) {
        onSessionsLoaded(sessionList);
    }

    protected ArrayList<PedometerSession> loadSessions(String... params) {
        // Set before the query so that, if the call throws, the catch clears an existing empty
        // list instead of working on the old value.
        activity.sessions = new ArrayList<>();
        try {
            activity.sessions = activity.sessionStore.getSessionsByUser(CurrentUser.getUser().getUserId());
            return activity.sessions;
        }
        catch (Exception e) {
            activity.sessions.clear();
            return activity.sessions;
        }
    }

    protected void onSessionsLoaded(ArrayList<PedometerSession> sessions) {
        super.onPostExecute(sessions);
        // Closes the dialog opened in onPreExecute, then hands the list on to build the tabs.
        progressDialog.dismiss();
        activity.showSessions(sessions);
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
