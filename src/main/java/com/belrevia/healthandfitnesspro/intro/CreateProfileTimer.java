package com.belrevia.healthandfitnesspro.intro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.HomeActivity;

/**
 * Acts once when the 2000 ms countdown ends. The 1000 ms ticks do nothing.
 */
class CreateProfileTimer extends CountDownTimer {

    final IntroActivity activity;
    final ProgressDialog progressDialog;

    CreateProfileTimer(IntroActivity activity, long startTime,
                       long interval, ProgressDialog progressDialog) {
        super(startTime, interval);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        progressDialog.dismiss();
        Intent intent = new Intent(activity, HomeActivity.class);
        // If HomeActivity is already in the task, the activities above it are cleared. This
        // activity finishes, so it does not stay in the task under Home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
