/*
 * Handles a tap by starting a DialogDismissTimer of 300 ms with 150 ms ticks; that timer later
 * closes the dialog held here.
 */
package com.belrevia.healthandfitnesspro;

import android.app.Dialog;
import android.view.View;

/**
 * Onclick Listener that closes the dialog
 */

class DialogCloseClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    final Dialog dialog;

    DialogCloseClickListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog stays open for the 300 ms delay before it closes.
        new DialogDismissTimer(this, 300, 150)
                .start();
    }

}
