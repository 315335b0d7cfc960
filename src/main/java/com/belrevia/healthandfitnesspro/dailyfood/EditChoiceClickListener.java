/*
 * Handles the edit button of the custom food choice dialog. It holds the list, position and dialog
 * that EditChoiceTimer reads once its 300 ms delay ends.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class EditChoiceClickListener implements View.OnClickListener {

    final CustomFoodFragment fragment;
    final ArrayList results;
    final int position;
    final Dialog dialog;

    EditChoiceClickListener(CustomFoodFragment fragment, ArrayList results, int position, Dialog dialog) {
        this.fragment = fragment;
        this.results = results;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The button acts on the first tap only, so the edit screen opens once.
        v.setOnClickListener(null);
        // The cleared listener is never restored; the dialog holding this button is dismissed when
        // the timer finishes.
        new EditChoiceTimer(this, 300, 150).start();
    }
}
