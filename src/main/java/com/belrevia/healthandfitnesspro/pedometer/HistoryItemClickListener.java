/*
 * Opens the session edit screen for a tapped history row. It copies that session's stored values
 * into the launching Intent as extras, so the edit screen can start with them filled in. The row
 * position indexes the owning fragment's sessions list directly, and the result comes back to that
 * fragment.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for item clicks on steps history list
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final PedometerHistoryFragment fragment;

    HistoryItemClickListener(final PedometerHistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        //open UpdateSession activity for the clicked pedometer session
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PedometerUpdateSession.class);
        // The fragment hands this same sessions list to its adapter, so row position i and list
        // index i refer to the same session. The cast is needed because sessions is a raw
        // ArrayList.
        intent.putExtra("session_id", ((PedometerSession) fragment.sessions.get(i)).getSessionId());
        intent.putExtra("steps_count", ((PedometerSession) fragment.sessions.get(i)).getStepCount());
        intent.putExtra("distance", ((PedometerSession) fragment.sessions.get(i)).getDistance());
        intent.putExtra("duration", ((PedometerSession) fragment.sessions.get(i)).getDuration());
        intent.putExtra("calories", ((PedometerSession) fragment.sessions.get(i)).getCalories());
        intent.putExtra("notes", ((PedometerSession) fragment.sessions.get(i)).getNotes());
        intent.putExtra("selected_date", ((PedometerSession) fragment.sessions.get(i)).getSessionDate());
        // Request code 51 is the value PedometerHistoryFragment.onActivityResult checks before it
        // asks the activity to reload sessions.
        fragment.startActivityForResult(intent, 51);
    }
}
