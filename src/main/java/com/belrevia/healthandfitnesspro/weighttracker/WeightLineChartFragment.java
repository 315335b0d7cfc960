/*
 * Draws the user's weights as a single line with hellocharts, from the static
 * WeightStatisticsFragment.entries list. onCreateView sizes the values array, reads the unit
 * setting and caps the point count, fills values while tracking their minimum and maximum, builds
 * the line and axes, then fixes the viewport to those bounds. That order matters: computeRange
 * needs isMetric and the capped pointCount, and applyViewport needs minValue and maxValue. Taps on
 * points go to ChartValueTouchListener, which reads isMetric and decimalFormat back from this
 * fragment.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * A line chart fragment containing a line chart view.
 */
public class WeightLineChartFragment extends Fragment {

    private LineChartView chartView;
    private lecho.lib.hellocharts.model.LineChartData chartData;

    private boolean showAxes = true;
    private boolean showAxisNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private lecho.lib.hellocharts.model.ValueShape pointShape = lecho.lib.hellocharts.model.ValueShape.CIRCLE;
    private boolean filled = false;
    private boolean showLabelsAbove = false;
    private boolean cubic = false;
    private boolean labelsOnlyForSelected = false;
    /**
     * Bounds of the plotted values in display units (pounds in imperial mode), set by computeRange
     * and used for the viewport's vertical range.
     */
    private double minValue = 0,maxValue = 0;
    /**
     * Number of lines built; buildChart reads values[i] for each one, so it must not exceed rows.
     */
    private int seriesCount = 1;
    /**
     * Rows of the values array; with the default of 1, only row 0 is filled and plotted.
     */
    private int rows = 1;
    /**
     * Read when the view is created, after WeightStatisticsFragment has set its entries, including
     * the appended profile weight; a fragment restored by the system is constructed before that.
     */
    private int pointCount;

    /**
     * Two-decimal pattern, also used by ChartValueTouchListener for its toast text.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Sized from pointCount when the view is created. The later cap only lowers pointCount, which
     * keeps indexes in range.
     */
    float[][] values;
    /**
     * Set by loadUnitPreference before the chart is built, and read again by
     * ChartValueTouchListener on each tap.
     */
    boolean isMetric = true;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        pointCount = WeightStatisticsFragment.entries.size();
        // The array is sized before the cap, so with 15 entries it has 15 slots while only the
        // first 11 are filled and plotted.
        values = new float[rows][pointCount];
        View rootView = inflater.inflate(R.layout.charts_line_fragment, container, false);
        chartView = (LineChartView) rootView.findViewById(R.id.chart_view_line);
        chartView.setOnValueTouchListener(new ChartValueTouchListener(this));
        loadUnitPreference();
        computeRange();
        buildChart();
        // Turns off automatic viewport fitting, so the bounds set by applyViewport stay in place.
        chartView.setViewportCalculationEnabled(false);
        applyViewport();
        return rootView;
    }

    private void loadUnitPreference() {
        isMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        // At most 11 points are charted: point 0 plus the first ten items of the list.
        if(pointCount > 11){
            pointCount = 11;
        }
    }

    /**
     * Fills the chart values from stored weight entries and finds their maximum and minimum
     */
    private void computeRange() {
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < pointCount; ++j) {
                // Point 0 takes the last item, the appended profile weight. Points from 1 on take
                // items 0, 1, ... in list order, shifted by one.
                if(j == 0){
                    if(!isMetric){
                        values[i][j] = (float) NumberUtils.kilogramsToPounds
                                (((WeightEntry)WeightStatisticsFragment.entries.get(WeightStatisticsFragment.entries.size()-1))
                                        .getCurrentWeight());
                    }else{
                        values[i][j] = (float) ((WeightEntry)WeightStatisticsFragment.entries.get
                                (WeightStatisticsFragment.entries.size()-1)).getCurrentWeight();
                    }
                    // Point 0 seeds both bounds, so later points can only widen them.
                    minValue = values[i][j];
                    maxValue = values[i][j];
                } else{
                    if(!isMetric){
                        values[i][j] = (float) NumberUtils.kilogramsToPounds
                                (((WeightEntry)WeightStatisticsFragment.entries.get(j-1)).getCurrentWeight());
                    } else{
                        values[i][j] = (float) ((WeightEntry)WeightStatisticsFragment.entries.get
                                (j-1)).getCurrentWeight();
                    }
                    if(minValue > values[i][j]){
                        minValue = values[i][j];
                    }
                    if(maxValue < values[i][j]){
                        maxValue = values[i][j];
                    }
                }
            }
        }
    }

    /**
     * Builds chart details such as axes details and lines. Weight is taken as line co-ordinates
     */
    private void buildChart() {
        List<lecho.lib.hellocharts.model.Line> lines = new ArrayList<lecho.lib.hellocharts.model.Line>();

        for (int i = 0; i < seriesCount; ++i) {

            List<lecho.lib.hellocharts.model.PointValue> points = new ArrayList<lecho.lib.hellocharts.model.PointValue>();
            for (int j = 0; j < pointCount; ++j) {
                // X is the point index, so points sit at 0, 1, 2 and so on, evenly spaced, with no
                // dates on the axis.
                points.add(new lecho.lib.hellocharts.model.PointValue(j, values[i][j]));
            }

            lecho.lib.hellocharts.model.Line line = new lecho.lib.hellocharts.model.Line(points);
            line.setColor(getResources().getColor(R.color.red));
            line.setShape(pointShape);
            line.setCubic(cubic);
            line.setFilled(filled);
            // Every point shows its value as a label, unless labelsOnlyForSelected is switched on.
            line.setHasLabels(true);
            line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
            line.setHasLines(hasLines);
            line.setHasPoints(hasPoints);
            lines.add(line);
        }

        chartData = new lecho.lib.hellocharts.model.LineChartData(lines);

        if (showAxes) {
            lecho.lib.hellocharts.model.Axis axisX = new lecho.lib.hellocharts.model.Axis();
            lecho.lib.hellocharts.model.Axis axisY = new lecho.lib.hellocharts.model.Axis().setHasLines(true);
            if (showAxisNames) {
                // The X axis gets an empty name and auto-generation is switched off, so no X
                // labels are produced.
                axisX.setName("");
                axisX.setAutoGenerated(false);
                // The Y axis name carries the unit, matching the unit used when computeRange
                // filled the values.
                if(!isMetric){
                    axisY.setName(getResources().getString(R.string.weight_text) + " ("+ getResources().getString(R.string.lbs_unit_text) + ")");
                }else{
                    axisY.setName(getResources().getString(R.string.weight_text) + " ("+ getResources().getString(R.string.kg_unit_text) + ")");
                }
                axisY.setTextSize(9);
                axisY.setMaxLabelChars(4);
                axisY.setTextColor(getResources().getColor(R.color.secondary_text_color));
            }
            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        chartData.setBaseValue(Float.NEGATIVE_INFINITY);

        chartView.setLineChartData(chartData);

    }

    private void applyViewport(){
        final Viewport v = new Viewport(chartView.getMaximumViewport());
        // The cast truncates before the padding is added: a minimum of 68.7 and a maximum of 72.4
        // give bottom 63 and top 77.
        v.bottom = (int) minValue - 5;
        v.top = (int) maxValue + 5;
        v.left = 0;
        // The right edge equals pointCount, one past the last x index: 11 points at x values 0 to
        // 10 span 0 to 11.
        v.right = pointCount;
        // The maximum and current viewports are the same rectangle, so the whole range shows at
        // once.
        chartView.setMaximumViewport(v);
        chartView.setCurrentViewport(v);
    }
}
