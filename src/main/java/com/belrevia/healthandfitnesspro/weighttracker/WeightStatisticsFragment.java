/*
 * Shows summary figures for the user's weight: current, minimum, maximum and average weight, ideal
 * body weight and BMI, with weights in kilograms or pounds according to the user's unit setting.
 * onViewCreated binds the views, stores the activity's entry list in the static entries field and
 * appends an entry holding the profile weight. It then computes and shows the figures, and on a
 * fresh start adds WeightLineChartFragment, which reads the same static list. Once the profile
 * entry is appended, the list has at least one item, and its last item is the profile weight.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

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

public class WeightStatisticsFragment extends Fragment {

    /**
     * Static so that WeightLineChartFragment and ChartValueTouchListener can read it without a
     * reference to this fragment.
     */
    static ArrayList entries;
    WeightTrackerActivity activity;
    WeightEntry entry;
    WeightTrackerDao dao;
    TextViewMedium currentWeightView,idealWeightView,currentBmiView,minWeightView,maxWeightView,averageWeightView;
    TextViewRegular minWeightUnitView,maxWeightUnitView,currentWeightUnitView,idealWeightUnitView,averageWeightUnitView;
    boolean isMetric = true;
    boolean isMale = true;
    /**
     * Both fields are also overwritten by calculateIdealWeight and calculateBmi when they run.
     */
    double idealWeight = 0,bmi = 0;
    /**
     * Two-decimal output: 65.9428 displays as 65.94.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.form_weight_tracker_statistics, container, false);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // initData assigns entries, so it must run before appendProfileWeight appends to it and
        // computeStatistics reads it.
        initData();
        appendProfileWeight();
        computeStatistics();
        // Only on first creation; after a restore the fragment manager re-creates the chart
        // fragment itself, so adding another here would leave two charts.
        if (savedInstanceState == null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(
                    R.id.container_line_chart, new WeightLineChartFragment()).commit();
        }
    }

    private void appendProfileWeight() {
        WeightEntry profileEntry = new WeightEntry();
        // The profile weight is taken as kilograms, like stored entries; its date and session id
        // stay at the int and long default of 0.
        profileEntry.setCurrentWeight(CurrentUser.getUser().getWeight());
        entries.add(profileEntry);
    }

    private void bindViews() {
        currentWeightView = (TextViewMedium) getView().findViewById(R.id.tv_current_weight_value);
        idealWeightView = (TextViewMedium) getView().findViewById(R.id.tv_ibw_value);
        currentBmiView = (TextViewMedium) getView().findViewById(R.id.tv_current_bmi_value);
        minWeightView = (TextViewMedium) getView().findViewById(R.id.tv_minimum_weight_value);
        maxWeightView = (TextViewMedium) getView().findViewById(R.id.tv_maximum_weight_value);
        currentWeightUnitView = (TextViewRegular) getView().findViewById(R.id
                .tv_current_weight_unit_value);
        minWeightUnitView = (TextViewRegular) getView().findViewById(R.id
                .tv_minimum_weight_unit_value);
        maxWeightUnitView = (TextViewRegular) getView().findViewById(R.id
                .tv_maximum_weight_unit_value);
        idealWeightUnitView = (TextViewRegular) getView().findViewById(R.id.tv_ibw_unit_value);
        averageWeightView = (TextViewMedium) getView().findViewById(R.id.tv_average_weight_value);
        averageWeightUnitView = (TextViewRegular) getView().findViewById(R.id
                .tv_average_weight_unit_value);
    }

    private void initData() {
        activity = (WeightTrackerActivity) getActivity();
        entry = new WeightEntry();
        dao = new WeightTrackerDao(getActivity());
        isMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        isMale = GenderChecks.isMale(CurrentUser.getUser().getGender());
        entries = activity.getWeightEntries();
        // Only the weight unit labels switch to pounds; the ideal-weight unit label is not changed
        // here, and its value is shown unconverted.
        if(!isMetric){
            maxWeightUnitView.setText(getResources().getString(R.string.lbs_unit_text));
            minWeightUnitView.setText(getResources().getString(R.string.lbs_unit_text));
            currentWeightUnitView.setText(getResources().getString(R.string.lbs_unit_text));
            averageWeightUnitView.setText(getResources().getString(R.string.lbs_unit_text));
        }
    }

    /**
     * Builds statistics using weight entry details. Minimum weight, Maximum weight, Current weight,
     * IBW and BMI are displayed
     */
    private void computeStatistics() {
        // All figures start at 0.
        double minWeight = 0,maxWeight = 0, currentWeight = 0, averageWeight = 0, total = 0;
        // Height is held in centimetres, while the ideal-weight formula works in inches.
        double heightInches = NumberUtils.centimetersToInches(CurrentUser.getUser()
                .getHeight());
        double idealWeight = calculateIdealWeight(heightInches);
        int i;
        for(i=0; i < entries.size(); i++) {
            double weight = ((WeightEntry)entries.get(i)).getCurrentWeight();
            // With only the profile entry, every figure equals the profile weight.
            if(entries.size() == 1) {
                minWeight = weight;
                maxWeight = weight;
                currentWeight = weight;
                total = weight;
            } else {
                // The first item seeds both minimum and maximum, so later items can only move them
                // outward.
                if(i == 0) {
                    minWeight = weight;
                    maxWeight = weight;
                }
                if(minWeight > weight) {
                    minWeight = weight;
                }
                if(maxWeight < weight) {
                    maxWeight = weight;
                }
                // The total includes the appended profile entry, so the average counts it as one
                // more weight.
                total+=weight;
                // Current weight is the second-to-last item, the one just before the appended
                // profile entry: with 4 items, item 2.
                if(i == (entries.size()-2)) {
                    currentWeight = weight;
                }
            }
        }
        // size is at least 1 after appendProfileWeight, so this never divides by zero. For example,
        // weights 70, 72 and 71 average 71.00.
        averageWeight = total/(entries.size());
        // Centimetres to metres: 175 cm gives 1.75.
        double heightMeters = CurrentUser.getUser().getHeight()/100.0;
        // BMI uses the current weight in kilograms: 70 kg at 1.75 m gives 70 / 3.0625 = 22.86.
        bmi = calculateBmi(heightMeters,currentWeight);
        if(!isMetric){
            currentWeightView.setText(decimalFormat.format(NumberUtils.kilogramsToPounds(currentWeight)));
            minWeightView.setText(decimalFormat.format(NumberUtils.kilogramsToPounds
                    (minWeight)));
            maxWeightView.setText(decimalFormat.format(NumberUtils.kilogramsToPounds
                    (maxWeight)));
            averageWeightView.setText(decimalFormat.format(NumberUtils.kilogramsToPounds(averageWeight)));
        }else{
            currentWeightView.setText(decimalFormat.format(currentWeight));
            minWeightView.setText(decimalFormat.format(minWeight));
            maxWeightView.setText(decimalFormat.format(maxWeight));
            averageWeightView.setText(decimalFormat.format(averageWeight));
        }
        // Ideal weight and BMI are shown as computed, without any unit conversion.
        idealWeightView.setText(decimalFormat.format(idealWeight));
        currentBmiView.setText(decimalFormat.format(bmi));
    }

    /**
     * Computes ideal weight of the user
     * @formula Men - 50 + 2.3 * (height_inches - 60 )
     *          Women - 45.5 + 2.3 * (height_inches - 60 )
     */
    public double calculateIdealWeight(double userHeightInches) {
        // When isMale is set the base is 50, otherwise 45.5. Heights at or under 60 inches
        // (152.4 cm) get only the base. For example, 170 cm is 66.93 in, giving 50 + 6.93 * 2.3 =
        // 65.94. This also overwrites the idealWeight field.
        if(isMale){
            idealWeight = 50;
        }else{
            idealWeight = 45.5;
        }
        if(userHeightInches <= 60) {
            return idealWeight;
        } else {
            idealWeight = idealWeight + ((userHeightInches-60)*2.3);
            return idealWeight;
        }
    }
    /**
     * Computes BMI
     * @formula weightKilograms / (heightMeters*heightMeters)
     */
    private double calculateBmi(double heightMeters,double weightKilograms){
        // A height of 0 divides by zero in double arithmetic, giving Infinity or NaN rather than
        // throwing; the result is also stored in the bmi field.
        bmi = weightKilograms / (heightMeters*heightMeters);
        return bmi;
    }
}
