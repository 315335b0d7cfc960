/*
 * Shows the user's pedometer sessions as a tappable list. After the view exists it binds the
 * ListView, takes the session list from the hosting PedometerActivity, and reads the user's unit
 * preference. It then attaches an adapter and a HistoryItemClickListener. A tap opens the edit
 * screen, and an edit that returns RESULT_OK makes the activity reload its sessions.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.PedometerSessionsAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;

import java.util.ArrayList;

/**
 * This fragment displays historical list of pedometer sessions.
 *
 **/
public class PedometerHistoryFragment extends Fragment {

    ListView listView;
    PedometerSession session;
    PedometerDao dao;
    PedometerActivity activity;
    /**
     * This is the list object the hosting activity returns. HistoryItemClickListener indexes it by
     * row position, so it must match the adapter's rows.
     */
    ArrayList sessions;
    /**
     * Defaults to metric; loadSessions overwrites it from the current user's preference before the
     * adapter is built.
     */
    boolean metricUnits = true;

    public PedometerHistoryFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.form_pedometer_history, container, false);
        setHasOptionsMenu(true);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: populateList needs both the bound ListView and the loaded sessions
        // list.
        bindViews();
        loadSessions();
        populateList();
    }

    private void populateList() {
        // With no sessions, neither an adapter nor a click listener is set, so the list stays
        // empty and nothing can be tapped.
        if (sessions.size() > 0) {
            listView.setAdapter(new PedometerSessionsAdapter(getActivity(), sessions, metricUnits));
            listView.setOnItemClickListener(new HistoryItemClickListener(this));
        }
    }

    private void bindViews() {
        listView = (ListView) getView().findViewById(R.id.lv_pedometer_sessions);
    }

    private void loadSessions() {
        session = new PedometerSession();
        dao = new PedometerDao(getActivity());
        // The cast requires the host to be a PedometerActivity; any other host throws a
        // ClassCastException here.
        activity = (PedometerActivity) getActivity();
        sessions = activity.getSessions();
        //read whether the user's preferred units are metric or imperial
        String userUnitPref = CurrentUser.getUser().getUnitOfMeasure();
        boolean isUserMetric = GenderChecks.isMetricUnit(userUnitPref);
        if (isUserMetric) {
            metricUnits = true;
        } else {
            metricUnits = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        switch (requestCode) {
            // 51 matches the request code HistoryItemClickListener uses.
            // Cancelled edits reload nothing.
            case 51:
                // Only request code 51 with RESULT_OK triggers a reload; a cancelled edit changes
                // nothing. This method does not reassign the fragment's own sessions field.
                if (resultCode == Activity.RESULT_OK) {
                    //reload the sessions after a successful update
                    activity.reloadSessions();
                }
                break;
        }
    }

}
