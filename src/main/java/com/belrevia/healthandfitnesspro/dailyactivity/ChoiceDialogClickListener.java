/*
 * Cancel-button handler for the choice dialog; a click starts a ChoiceDialogDismissTimer, which
 * closes the dialog 300 ms later and does nothing else.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.Dialog;
import android.view.View;

class ChoiceDialogClickListener implements View.OnClickListener {

    final CustomActivityFragment fragment;
    final Dialog dialog;

    ChoiceDialogClickListener(CustomActivityFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new ChoiceDialogDismissTimer(this, 300, 150).start();
    }
}
