/*
 * Runs the camera path when the countdown ends. requestCameraPermission either launches the camera
 * or starts a permission request for camera and storage, and then the choice dialog is dismissed;
 * ticks are ignored.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.os.CountDownTimer;

class TakePictureTimer extends CountDownTimer {
    final TakePictureClickListener parent;

    TakePictureTimer(TakePictureClickListener parent, long millisInFuture, long countDownInterval) {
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
        parent.activity.requestCameraPermission(parent.activity);
        parent.dialog.dismiss();
    }
}
