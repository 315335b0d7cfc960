/*
 * Closes the custom food choice dialog on a back tap, deferring the dismissal through a
 * CloseDialogTimer with a 300 ms delay.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final CustomFoodFragment fragment;
    final Dialog dialog;

    CloseDialogClickListener(CustomFoodFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new CloseDialogTimer(this, 300, 150).start();
    }
}
