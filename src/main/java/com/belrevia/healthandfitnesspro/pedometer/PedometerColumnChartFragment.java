package com.belrevia.healthandfitnesspro.pedometer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrevia.healthandfitnesspro.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.b;
import lecho.lib.hellocharts.model.e;
import lecho.lib.hellocharts.model.f;
import lecho.lib.hellocharts.model.l;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Column chart of step counts for at most the first ten entries of
 * PedometerStatisticsFragment.sessions, with one single-value column per session.
 */
public class PedometerColumnChartFragment extends Fragment {

    /**
     * Ten colours, one per possible column. maxColorIndex in updateChartData must stay within this
     * array.
     */
    private static final int[] CHART_COLORS = {R.color.light_green, R.color.blue, R.color.red,
            R.color.purple, R.color.amber, R.color.teal, R.color.brown, R.color.lime, R.color.pink,
            R.color.indigo};

    private ColumnChartView chartView;
    private  f chartData;

    private boolean showLabels = true;
    private boolean showAxisLabels = true;
    private boolean selectedOnly = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.chart_column_fragment, container, false);

        chartView = (ColumnChartView) rootView.findViewById(R.id.chart_view_column);
        chartView.setOnValueTouchListener(new PedometerColumnTouchListener(this));

        updateChartData();

        return rootView;
    }

    private void updateChartData() {
        int colorIndex = 0;
        final int maxSessions = 10, minSessions = 0, maxColorIndex = 9;
        int numSubColumns = 1, numSessions;
        List<e> columns = new ArrayList<>();
        List<l> values;

        numSessions = PedometerStatisticsFragment.sessions.size();

        // Only sessions at indices 0 to 9 are charted.
        if(numSessions > maxSessions) {
            numSessions = maxSessions;
        }

        // Walks the list backwards, so column 0 shows index numSessions - 1 and the last column
        // shows index 0. PedometerColumnTouchListener relies on this order. An empty list adds no
        // columns.
        for (int i = numSessions - 1; i >= minSessions; --i) {
            values = new ArrayList<>();
            for (int j = 0; j < numSubColumns; ++j) {
                values.add(new l(((PedometerSession) PedometerStatisticsFragment.sessions.get(i)).getStepCount(),
                        getResources().getColor(CHART_COLORS[colorIndex])));
                colorIndex++;
                // Caps the index at 9 so it never runs past CHART_COLORS.
                if (colorIndex > maxColorIndex) {
                    colorIndex = maxColorIndex;
                }
            }

            e column = new e(values);
            column.a(true);
            column.b(selectedOnly);
            columns.add(column);
        }

        chartData = new  f(columns);

        if (showLabels) {
            b axisX = new b();
            b axisY = new b().b(true);
            if (showAxisLabels) {
                axisY.a(getResources().getString(R.string.step_count_text));
                axisY.a(getResources().getColor(R.color.secondary_text_color));
                axisY.c(7);
                axisX.a(false);
                axisY.b(8);
            }

            chartData.a(axisX);
            chartData.b(axisY);
        } else {
            chartData.a((b) null);
            chartData.b(null);
        }

        chartView.setColumnChartData(chartData);
    }
}
