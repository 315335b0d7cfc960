/*
 * Handles the add button of a custom food's choice dialog. It starts a short AddChoiceTimer, which
 * reads the captured list, position and dialog once its delay ends.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class AddChoiceClickListener implements View.OnClickListener {

    final CustomFoodFragment fragment;
    final ArrayList results;
    final int position;
    final Dialog dialog;

    AddChoiceClickListener(CustomFoodFragment fragment, ArrayList results, int position, Dialog dialog) {
        this.fragment = fragment;
        this.results = results;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The timer runs 300 ms with 150 ms ticks, and the work happens only in its onFinish.
        new AddChoiceTimer(this, 300, 150).start();
    }
}
