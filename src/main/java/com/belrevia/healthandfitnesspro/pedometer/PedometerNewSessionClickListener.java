/*
 * Each tap starts a 300 ms PedometerNewSessionCountdown, which then opens the new-session screen
 * for the activity's selected date and closes this dialog.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

class PedometerNewSessionClickListener implements View.OnClickListener {

    final PedometerActivity activity;
    final Dialog dialog;

    PedometerNewSessionClickListener(PedometerActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PedometerNewSessionCountdown(this, 300, 150).start();
    }
}
