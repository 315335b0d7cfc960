/*
 * Delays saving in ProfileEditActivity. When the countdown ends, it saves the profile only if
 * isInputValid returns true; otherwise it does nothing, and ticks are ignored.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.os.CountDownTimer;

class ProfileEditTimer extends CountDownTimer {
    final ProfileEditActivity activity;

    ProfileEditTimer(ProfileEditActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.isInputValid()) {
            activity.saveProfile();
        }
    }
}
