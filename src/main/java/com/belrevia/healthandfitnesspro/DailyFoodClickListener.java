/*
 * Handles a tap by starting a DailyFoodOpenTimer of 300 ms with 150 ms ticks; the timer later
 * reads homeActivity and dialog from this listener.
 */
package com.belrevia.healthandfitnesspro;

import android.app.Dialog;
import android.view.View;

/**
 * Daily Food click Listener
 */

class DailyFoodClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    final Dialog dialog;

    DailyFoodClickListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts its own timer, so repeated quick taps each open the food screen.
        new DailyFoodOpenTimer(this, 300, 150)
                .start();
    }


}
