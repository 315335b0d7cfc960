/*
 * Each tap starts a 300 ms PedometerDismissCountdown, so the dialog closes after that delay rather
 * than at once; the activity reference is stored but not used here.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

class PedometerDismissClickListener implements View.OnClickListener {

    final PedometerActivity activity;
    final Dialog dialog;

    PedometerDismissClickListener(PedometerActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PedometerDismissCountdown(this, 300, 150).start();
    }
}
