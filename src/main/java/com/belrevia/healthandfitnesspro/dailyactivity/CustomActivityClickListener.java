/*
 * Forwards a tap on a custom activity row to the fragment that owns the loading task, passing the
 * whole list and the tapped index to showChoiceDialog.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Uses the same list the adapter was built from, so the clicked position matches its item.
 */
class CustomActivityClickListener implements AdapterView.OnItemClickListener {

    /**
     * Used only to reach the fragment, which keeps the task referenced while this listener lives.
     */
    final CustomActivityLoadTask task;
    final ArrayList activities;

    CustomActivityClickListener(CustomActivityLoadTask task, ArrayList activities) {
        this.task = task;
        this.activities = activities;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        task.fragment.showChoiceDialog(activities, position);
    }
}
