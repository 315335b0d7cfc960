/*
 * Handles the take-picture option of the picture choice dialog. A click starts a 300 ms
 * TakePictureTimer, which does the camera work through this listener's activity and dialog fields.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.app.Dialog;
import android.view.View;

class TakePictureClickListener implements View.OnClickListener {
    final ProfileViewActivity activity;
    final Dialog dialog;

    TakePictureClickListener(ProfileViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new TakePictureTimer(this,
                300L,
                150L
        ).start();
    }
}
