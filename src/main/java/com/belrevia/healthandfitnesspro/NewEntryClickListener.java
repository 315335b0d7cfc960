/*
 * Holds the date-of-birth widgets, the dialog and a feature index from the user entry dialog. A
 * tap starts a NewEntrySubmitTimer of 300 ms, which reads these fields later to validate, save and
 * open the feature.
 */
package com.belrevia.healthandfitnesspro;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

/**
 * Intercepts the entries user provides in User Entry Dialog with a delay
 */

class NewEntryClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;
    final EditText dobEditText;
    final TextInputLayout dobLayout;
    final EditText dobMillisEditText;
    final Dialog dialog;
    /**
     * Passed to openFeatureByIndex once validation and saving succeed.
     */
    final int featureIndex;


    NewEntryClickListener(HomeActivity homeActivity, EditText dobEditText, TextInputLayout dobLayout,
                          EditText dobMillisEditText, Dialog dialog, int featureIndex) {
        this.homeActivity = homeActivity;
        this.dobEditText = dobEditText;
        this.dobLayout = dobLayout;
        this.dobMillisEditText = dobMillisEditText;
        this.dialog = dialog;
        this.featureIndex = featureIndex;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a separate timer, so taps within 300 ms each run validation and saving.
        new NewEntrySubmitTimer(this, 300, 150)
                .start();
    }
}
