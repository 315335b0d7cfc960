/*
 * Delays the edit-profile action. ProfileViewActivity starts this timer on a click; when it
 * finishes, it opens ProfileEditActivity with request code 99, and an OK result for that code
 * makes ProfileViewActivity redraw the profile.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.content.Intent;
import android.os.CountDownTimer;

class EditProfileTimer extends CountDownTimer {
    final ProfileViewActivity activity;

    EditProfileTimer(ProfileViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, ProfileEditActivity.class);
        activity.startActivityForResult(intent, 99);
    }
}
