package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final CustomFoodAddActivity activity;
    final Dialog dialog;

    ConfirmDeleteClickListener(CustomFoodAddActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Hands the delete tap to a DeleteCustomFoodTimer of 300 ms with 150 ms ticks.
        new DeleteCustomFoodTimer(this, 300L, 150L).start();
    }
}
