/*
 * Handles a tap by starting a DailyActivityOpenTimer of 300 ms with 150 ms ticks; the timer later
 * reads homeActivity and dialog from this listener.
 */
package com.belrevia.healthandfitnesspro;

import android.app.Dialog;
import android.view.View;

/**
 * Daily Activities click listener
 */

class DailyActivityClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    final Dialog dialog;

    DailyActivityClickListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts its own timer, so two taps within 300 ms open the screen twice.
        new DailyActivityOpenTimer(this, 300, 150)
                .start();
    }
}
