/*
 * Handles the confirm button for deleting a custom activity. The timer it starts reads both fields
 * back.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.Dialog;
import android.view.View;

/**
 * Holds the form and its dialog; a click only starts a 300 ms timer, and the timer does the work.
 */
class ConfirmDeleteClickListener implements View.OnClickListener {
    /**
     * The form whose deleteEntry the timer calls.
     */
    final CustomActivityAddActivity activity;
    /**
     * The confirm dialog the timer dismisses.
     */
    final Dialog dialog;

    ConfirmDeleteClickListener(CustomActivityAddActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DeleteCustomActivityTimer(this, 300, 150).start();
    }
}
