/*
 * Runs the confirm step of the weight-entry delete dialog. It tells the update screen to delete
 * the entry, then closes the dialog.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.app.Dialog;
import android.view.View;

/**
 * The confirm button of the delete dialog: deletes the entry, then closes the dialog.
 */
class WeightDeleteConfirmListener implements View.OnClickListener {

    final WeightTrackerUpdateActivity activity;
    final Dialog dialog;

    WeightDeleteConfirmListener(WeightTrackerUpdateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // deleteEntryAndFinish already finishes the activity, and the dialog is only dismissed
        // after that.
        activity.deleteEntryAndFinish();
        dialog.dismiss();
    }
}
