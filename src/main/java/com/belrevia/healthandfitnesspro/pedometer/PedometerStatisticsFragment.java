/*
 * Adds up the sessions held by the hosting PedometerActivity into totals for steps, distance,
 * duration and calories. It also computes per-session averages of steps and distance and writes
 * all the figures into text views. onViewCreated binds the views, then loads the list and unit
 * preference (which may relabel distances as miles), then computes, and each step depends on the
 * one before. On a first creation it also adds a PedometerColumnChartFragment to the chart
 * container. With no sessions at all, it finishes the hosting activity.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * This fragment displays statistics for the whole history of pedometer sessions.
 *
 **/
public class PedometerStatisticsFragment extends Fragment implements View.OnClickListener {

    PedometerSession session;
    PedometerDao dao;
    PedometerActivity activity;
    /**
     * Being static, this one reference is shared by every instance of the fragment, and each
     * loadData call replaces it.
     */
    static ArrayList sessions;
    TextViewMedium totalStepsView;
    TextViewMedium totalDistanceView;
    TextViewMedium averageStepsView;
    TextViewMedium averageDistanceView;
    TextViewMedium totalCaloriesView;
    TextViewMedium totalDurationView;
    TextViewRegular totalDistanceUnitView;
    TextViewRegular averageDistanceUnitView;
    boolean metricUnits = true;
    /**
     * Three fixed decimal places; for example, 1.23456 is shown as "1.235" and 4 as "4.000".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");
    /**
     * No decimals; for example, a step total of 12345.0 is shown as "12345".
     */
    DecimalFormat stepFormat = new DecimalFormat("0");

    public PedometerStatisticsFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.form_pedometer_statistics, container, false);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        loadData();
        updateStatistics();


        // savedInstanceState is null only on a first creation. After a recreation the fragment
        // manager restores the chart itself, so adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_column_chart, new PedometerColumnChartFragment())
                    .commit();
        }


    }

    private void bindViews() {
        totalStepsView = (TextViewMedium) getView().findViewById(R.id.tv_total_steps_value);
        totalDistanceView = (TextViewMedium) getView().findViewById(R.id.tv_total_distance_value);
        averageStepsView = (TextViewMedium) getView().findViewById(R.id.tv_average_steps_value);
        averageDistanceView = (TextViewMedium) getView().findViewById(R.id.tv_average_distance_value);
        totalDistanceUnitView = (TextViewRegular) getView().findViewById(R.id.tv_total_distance_unit_value);
        averageDistanceUnitView = (TextViewRegular) getView().findViewById(R.id.tv_average_distance_value_unit);
        totalCaloriesView = (TextViewMedium) getView().findViewById(R.id.tv_total_calories_value);
        totalDurationView = (TextViewMedium) getView().findViewById(R.id.tv_total_duration_value);
    }

    private void loadData() {
        session = new PedometerSession();
        dao = new PedometerDao(getActivity());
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

        // This must run after bindViews because it writes to the unit views. Metric users keep the
        // unit text already set in the layout.
        if(!metricUnits){
            //update distance units to miles accordingly
            totalDistanceUnitView.setText(getActivity().getResources().getString(R.string.mi_unit_text));
            averageDistanceUnitView.setText(getActivity().getResources().getString(R.string.mi_unit_text));
        }
    }

    private void updateStatistics() {
        //calculate total steps, distance, duration and calories, and the averages of steps and distance
        double totalSteps = 0;
        // The totals are doubles, so the step sum divides by the session count without integer
        // truncation.
        double totalDistance = 0;
        double totalDuration = 0;
        double totalCalories = 0;
        double averageSteps = 0;
        double averageDistance = 0;


        // The size check also protects both averages from dividing by zero. An empty list closes
        // the activity instead of showing zeros.
        if (sessions.size() > 0) {
            // Stored distances are in kilometres, and each one is converted before it is added.
            // For example, two sessions of 3.2 km and 4.8 km total 8.0 km for a metric user, or
            // about 4.97 miles otherwise.
            for (int i = 0; i < sessions.size(); i++) {
                //distance either in miles or kms depending on user pref units
                if(!metricUnits){
                    //evaluate total distance in miles
                    totalDistance = totalDistance + NumberUtils.kilometersToMiles(((PedometerSession) sessions.get(i)).getDistance());
                }else{
                    //total distance in kilometers itself
                    totalDistance = totalDistance + ((PedometerSession) sessions.get(i)).getDistance();
                }
                totalSteps = totalSteps + ((PedometerSession) sessions.get(i)).getStepCount();
                totalDuration = totalDuration + ((PedometerSession) sessions.get(i)).getDuration();
                totalCalories = totalCalories + ((PedometerSession) sessions.get(i)).getCalories();
            }
            // For example, sessions of 4000 and 6000 steps covering 3.2 and 4.8 km give an
            // averageSteps of 5000.0 and an averageDistance of 4.0.
            averageDistance = totalDistance / sessions.size();
            averageSteps = totalSteps / sessions.size();

            totalDistanceView.setText(decimalFormat.format(totalDistance));
            totalStepsView.setText(stepFormat.format(totalSteps));
            totalDurationView.setText(decimalFormat.format(totalDuration));
            totalCaloriesView.setText(decimalFormat.format(totalCalories));
            // Average steps use decimalFormat, so 5000.0 is shown as "5000.000", while total steps
            // use stepFormat.
            averageStepsView.setText(decimalFormat.format(averageSteps));
            averageDistanceView.setText(decimalFormat.format(averageDistance));
        } else {
            //close activity if there are no sessions
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


}
