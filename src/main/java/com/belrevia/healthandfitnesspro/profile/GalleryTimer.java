/*
 * Runs the gallery path when the countdown ends. requestStoragePermission either opens the picker
 * at once or starts a permission request, and then the choice dialog is dismissed; ticks are
 * ignored.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.os.CountDownTimer;

class GalleryTimer extends CountDownTimer {
    final GalleryClickListener parent;

    GalleryTimer(GalleryClickListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The activity is passed as the Context because the permission calls cast that context to
        // Activity.
        parent.activity.requestStoragePermission(parent.activity);
        parent.dialog.dismiss();
    }
}
