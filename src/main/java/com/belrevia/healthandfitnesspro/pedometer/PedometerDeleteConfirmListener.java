package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.view.View;

class PedometerDeleteConfirmListener implements View.OnClickListener {
    final PedometerUpdateSession session;
    final Dialog dialog;

    PedometerDeleteConfirmListener(PedometerUpdateSession session, Dialog dialog) {
        super();
        this.session = session;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Deletion runs 300 ms after the tap, in PedometerDeleteCountdown.onFinish. The 150 ms
        // ticks do nothing.
        new PedometerDeleteCountdown(this, 300, 150).start();
    }
}
