/*
 * Each tap starts a 300 ms PedometerLogSessionCountdown, which then opens the log-session screen
 * for the activity's selected date and closes this dialog.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

class PedometerLogSessionClickListener implements View.OnClickListener {

    final PedometerActivity activity;
    final Dialog dialog;

    PedometerLogSessionClickListener(PedometerActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PedometerLogSessionCountdown(this, 300, 150).start();
    }
}
