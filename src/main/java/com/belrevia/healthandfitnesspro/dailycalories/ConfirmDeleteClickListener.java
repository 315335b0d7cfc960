/*
 * Handles the proceed tap in DailyFoodUpdateActivity's delete confirmation dialog by starting a
 * ConfirmDeleteTimer, so the delete happens about 300 ms after the tap rather than on it.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteClickListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final DailyFoodUpdateActivity activity;

    ConfirmDeleteClickListener(DailyFoodUpdateActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new ConfirmDeleteTimer(this, 300, 150).start();
    }

}
