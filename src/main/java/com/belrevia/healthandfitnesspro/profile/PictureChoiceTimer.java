/*
 * Started by ProfileViewActivity when the add-picture button is clicked. When this 300 ms
 * countdown ends, it opens the picture choice dialog; ticks are ignored.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.os.CountDownTimer;

class PictureChoiceTimer extends CountDownTimer {
    final ProfileViewActivity activity;

    PictureChoiceTimer(ProfileViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.showPictureChoiceDialog();
    }
}
