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
    final EditText nameEditText;
    final TextInputLayout inputLayout;
    final EditText valueEditText;
    final Dialog dialog;
    /**
     * Passed to openFeatureByIndex once the entry has been saved.
     */
    final int tabIndex;


    NewEntryClickListener(HomeActivity homeActivity, EditText nameEditText, TextInputLayout inputLayout,
                          EditText valueEditText, Dialog dialog, int tabIndex) {
        this.homeActivity = homeActivity;
        this.nameEditText = nameEditText;
        this.inputLayout = inputLayout;
        this.valueEditText = valueEditText;
        this.dialog = dialog;
        this.tabIndex = tabIndex;
    }

    /**
     * The timer reads these fields 300 ms after the tap, so edits made in between are what get
     * validated and saved.
     */
    @Override
    public void onClick(View v) {
        new NewEntrySubmitTimer(this, 300, 150)
                .start();
    }
}
