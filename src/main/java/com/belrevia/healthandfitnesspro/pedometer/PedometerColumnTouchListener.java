package com.belrevia.healthandfitnesspro.pedometer;

import android.widget.Toast;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.util.DateUtils;

import lecho.lib.hellocharts.e.a;
import lecho.lib.hellocharts.model.l;

/**
 * Shows a toast with the date and step count of the tapped column.
 */
class PedometerColumnTouchListener implements a {

    final PedometerColumnChartFragment fragment;

    PedometerColumnTouchListener(PedometerColumnChartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(int i, int i2, l sliceValue) {
        String toastText = "";
        int maxSessions = 10, numSessions;
        // Mirrors the reversed column order: numSessions becomes the highest charted index, so
        // column i maps to index numSessions - i. With 4 sessions, column 0 is index 3 and column
        // 3 is index 0.
        numSessions = PedometerStatisticsFragment.sessions.size() - 1;

        if(numSessions > maxSessions - 1) {
            numSessions = maxSessions - 1;
        }

        String dateText = fragment.getResources().getString(R.string.date_text);
        dateText += " : " + DateUtils.formatMillis(((PedometerSession) PedometerStatisticsFragment.sessions.get(numSessions - i)).getSessionDate());
        toastText += dateText + "\n";

        String stepCountText = fragment.getResources().getString(R.string.step_count_text);
        stepCountText += " : " + ((PedometerSession) PedometerStatisticsFragment.sessions.get(numSessions - i)).getStepCount();
        toastText += stepCountText;

        Toast.makeText(fragment.getActivity(), toastText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void a() {

    }
}
