/*
 * Opens DailyActivityUpdateActivity for the tapped activity session, passing its fields as intent
 * extras and starting it from DailyCaloriesBurnedActivity for a result with request code 1.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitySession;

import java.util.ArrayList;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    final ActivitiesLoadTask loadTask;
    final ArrayList activities;

    ActivityItemClickListener(ActivitiesLoadTask loadTask, ArrayList activities)
    {
        this.loadTask = loadTask;
        this.activities = activities;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        intent.setClass(loadTask.activity, DailyActivityUpdateActivity.class);
        // position indexes the same list given to CaloriesBurnedAdapter, so the tapped row and the
        // session read here match; each extra key must match what the update screen reads.
        intent.putExtra("session_id", ((DailyActivitySession)activities.get(position)).getSessionId());
        intent.putExtra("activity_name", ((DailyActivitySession)activities.get(position)).getActivityName());
        intent.putExtra("calories", ((DailyActivitySession)activities.get(position)).getCaloriesBurnt());
        intent.putExtra("time_spent", ((DailyActivitySession)activities.get(position)).getTimeSpent());
        intent.putExtra("activity_notes", ((DailyActivitySession) activities.get(position)).getNotes());
        intent.putExtra("session_date_selected", ((DailyActivitySession)activities.get(position)).getSessionDate());
        // Launching from the list's activity routes the result to that activity's
        // onActivityResult.
        loadTask.activity.startActivityForResult(intent, 1);
    }
}
