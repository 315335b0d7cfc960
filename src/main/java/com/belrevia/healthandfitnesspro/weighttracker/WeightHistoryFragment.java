/*
 * Lists the user's weight entries, using the list held by WeightTrackerActivity and the user's
 * unit setting. onViewCreated binds the list view, loads data, then attaches the adapter and the
 * click listener, in that order because each step reads fields set by the one before. When an edit
 * in WeightTrackerUpdateActivity returns RESULT_OK under request code 51, the activity reloads its
 * entries.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.WeightSessionsAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;

import java.util.ArrayList;

public class WeightHistoryFragment extends Fragment {

    ListView historyList;
    WeightEntry entry;
    WeightTrackerDao dao;
    WeightTrackerActivity activity;
    /**
     * Raw list of WeightEntry items that HistoryItemClickListener reads by index.
     */
    ArrayList entries;
    boolean isMetric = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.form_weight_tracker_history, container, false);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initData();
        setupList();
    }

    private void bindViews() {
        historyList = (ListView) getView().findViewById(R.id.lv_weight_tracker_sessions);
    }

    private void initData() {
        entry = new WeightEntry();
        dao = new WeightTrackerDao(getActivity());
        // The cast requires the host to be a WeightTrackerActivity; any other host throws
        // ClassCastException here.
        activity = (WeightTrackerActivity) getActivity();
        entries = activity.getWeightEntries();
        isMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
    }

    /**
     * initialises list with weight session entries for the current user
     */
    private void setupList() {
        // With no entries the list gets no adapter or click listener and stays empty.
        if (entries.size() > 0) {
            historyList.setAdapter(new WeightSessionsAdapter(getActivity(), entries, isMetric));
            historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 51:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled or failed edit leaves the entries as they were.
                    activity.refreshEntries();
                }
                break;

            default:
                break;
        }
    }


}
