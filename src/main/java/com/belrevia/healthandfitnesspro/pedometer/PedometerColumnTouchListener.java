/*
 * Shows a long toast with the date and step count of the session behind a tapped chart column,
 * reading the static session list kept by PedometerStatisticsFragment. The fragment supplies only
 * the string resources and the activity used as the toast's context, and deselecting a column does
 * nothing.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.widget.Toast;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.util.DateUtils;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;

class PedometerColumnTouchListener implements ColumnChartOnValueSelectListener {

    final PedometerColumnChartFragment fragment;

    PedometerColumnTouchListener(PedometerColumnChartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        String toastText = "";
        int maxSessions = 10, lastIndex;
        // Mirrors the reversed column order: lastIndex becomes the highest charted index, so
        // column columnIndex maps to index lastIndex - columnIndex. With 4 sessions, column 0 is
        // index 3 and column 3 is index 0.
        lastIndex = PedometerStatisticsFragment.sessions.size() - 1;

        // Caps lastIndex at 9, so with 15 sessions column 0 reads index 9 and column 9 reads index
        // 0; entries past the tenth are never reached.
        if(lastIndex > maxSessions - 1) {
            lastIndex = maxSessions - 1;
        }

        String dateText = fragment.getResources().getString(R.string.date_text);
        dateText += " : " + DateUtils.formatMillis(((PedometerSession) PedometerStatisticsFragment.sessions.get(lastIndex - columnIndex)).getSessionDate());
        // The newline puts the step count on a second toast line.
        toastText += dateText + "\n";

        String stepCountText = fragment.getResources().getString(R.string.step_count_text);
        stepCountText += " : " + ((PedometerSession) PedometerStatisticsFragment.sessions.get(lastIndex - columnIndex)).getStepCount();
        toastText += stepCountText;

        Toast.makeText(fragment.getActivity(), toastText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onValueDeselected() {

    }
}
