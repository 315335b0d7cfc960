/*
 * Holds one pedometer session's step count, distance and minutes. The session timestamp is turned
 * into display text once, here, by DateUtils.formatMillis, so getView does no date formatting.
 */
package com.belrevia.healthandfitnesspro.adapters;

import com.belrevia.healthandfitnesspro.util.DateUtils;

class PedometerSessionItem {
    final PedometerSessionsAdapter adapter;

    double distance, minutes;
    long stepCount;
    String date;

    PedometerSessionItem(PedometerSessionsAdapter adapter, long stepCount, double distance, double minutes, long sessionDate) {

        this.adapter = adapter;

        this.stepCount = stepCount;
        this.distance = distance;
        this.minutes = minutes;
        this.date = DateUtils.formatMillis(sessionDate);
    }
}
