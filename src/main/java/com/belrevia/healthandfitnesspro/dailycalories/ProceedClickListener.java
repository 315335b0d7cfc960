/*
 * Handles the proceed tap in DailyActivityUpdateActivity's delete confirmation by starting a
 * ProceedDelayTimer, deferring the deletion about 300 ms after the tap.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.app.Dialog;
import android.view.View;

class ProceedClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DailyActivityUpdateActivity activity;

    ProceedClickListener(DailyActivityUpdateActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new ProceedDelayTimer(this, 300, 150).start();
    }

}
