/*
 * Handles the gallery option of the picture choice dialog. A click starts a 300 ms GalleryTimer,
 * which does the gallery work through this listener's activity and dialog fields.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.app.Dialog;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final ProfileViewActivity activity;
    final Dialog dialog;

    GalleryClickListener(ProfileViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new GalleryTimer(this,
                300L,
                150L
        ).start();
    }
}
