/*
 * Handles the back option of the picture choice dialog. A click starts a 300 ms
 * DialogDismissTimer, and that timer dismisses this listener's dialog when it finishes.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.app.Dialog;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ProfileViewActivity activity;
    final Dialog dialog;

    BackClickListener(ProfileViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DialogDismissTimer(this,
                300L,
                150L
        ).start();
    }
}
