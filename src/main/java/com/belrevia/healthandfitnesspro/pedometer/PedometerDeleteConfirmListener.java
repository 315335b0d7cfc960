/*
 * Confirms a session delete: each tap starts a new 300 ms PedometerDeleteCountdown, which at its
 * end deletes the session, finishes the activity and closes the dialog.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

class PedometerDeleteConfirmListener implements View.OnClickListener {
    final PedometerUpdateSession activity;
    final Dialog dialog;

    PedometerDeleteConfirmListener(PedometerUpdateSession activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PedometerDeleteCountdown(this, 300, 150).start();
    }
}
