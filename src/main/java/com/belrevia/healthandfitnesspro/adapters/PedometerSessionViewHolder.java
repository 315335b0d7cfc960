package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * Caches the step count, time, distance and date views of one inflated pedometer row, so a reused
 * row is refilled without lookups.
 */
class PedometerSessionViewHolder {
    final PedometerSessionsAdapter adapter;

    TextViewMedium stepCountView;
    TextViewLight timeView, dateView;
    TextViewRegular distanceView;

    PedometerSessionViewHolder(PedometerSessionsAdapter adapter, View view) {

        this.adapter = adapter;

        // The view types differ by field: TextViewMedium, TextViewLight and TextViewRegular. Each
        // cast must match what row_pedometer_sessions_list declares for that id.
        stepCountView = (TextViewMedium) view.findViewById(R.id.tv_step_count);
        timeView = (TextViewLight) view.findViewById(R.id.tv_time);
        distanceView = (TextViewRegular) view.findViewById(R.id.tv_distance);
        dateView = (TextViewLight) view.findViewById(R.id.tv_date);
    }
}
