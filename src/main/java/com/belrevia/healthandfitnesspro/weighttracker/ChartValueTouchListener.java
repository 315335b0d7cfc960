/*
 * Shows a toast describing a tapped point on the weight line chart, using the owning fragment's
 * activity, resources, unit flag and number format. A point above 0 reads its weight and date from
 * the static WeightStatisticsFragment.entries list, one item behind the point index, which is the
 * same layout computeRange uses to plot them.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.widget.Toast;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

class ChartValueTouchListener implements lecho.lib.hellocharts.listener.LineChartOnValueSelectListener {

    /**
     * Read on every tap for its activity, resources, isMetric flag and decimalFormat.
     */
    final WeightLineChartFragment fragment;

    ChartValueTouchListener(WeightLineChartFragment weightLineChartFragment) {
        fragment = weightLineChartFragment;
    }

    @Override
    public void onValueSelected(int lineIndex, int pointIndex, lecho.lib.hellocharts.model.PointValue value) {

        // Point 0 is plotted from the last item, the profile weight, so it reports only the
        // initial-weight text.
        if(pointIndex == 0){
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string
                    .initial_weight_text), Toast.LENGTH_LONG).show();
        } else{
            // Stored weights are in kilograms, and the index shift matches the chart's layout:
            // point 3 reads item 2.
            double weight = ((WeightEntry) WeightStatisticsFragment.entries
                    .get(pointIndex - 1)).getCurrentWeight();
            String toastMessage = fragment.getResources().getString(R.string.date_text) + " : " +
                    DateUtils.formatMillis(((WeightEntry) WeightStatisticsFragment.entries
                            .get(pointIndex - 1)).getDate());
            // Imperial users see the stored kilograms converted to pounds, shown with two decimals
            // through the fragment's "0.00" pattern.
            if(!fragment.isMetric){
                toastMessage+="\n"+fragment.getResources().getString(R.string.weight_text) + " : " + fragment.decimalFormat.format(NumberUtils.kilogramsToPounds
                        (weight)) + " " + fragment.getResources().getString(R.string.lbs_unit_text);
            } else{
                toastMessage+="\n"+fragment.getResources().getString(R.string.weight_text) + " : " + fragment.decimalFormat.format(weight) + " " + fragment
                        .getResources().getString(R.string.kg_unit_text);
            }
            Toast.makeText(fragment.getActivity(),
                    toastMessage,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Nothing is shown or undone when the selection is cleared.
     */
    @Override
    public void onValueDeselected() {

    }

}
