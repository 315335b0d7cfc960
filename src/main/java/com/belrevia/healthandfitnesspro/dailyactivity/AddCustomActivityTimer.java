/*
 * After a 300 ms countdown whose 150 ms ticks do nothing, opens CustomActivityAddActivity with the
 * fragment's session date, under request code 0.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Intent;
import android.os.CountDownTimer;

class AddCustomActivityTimer extends CountDownTimer {

    final CustomActivityFragment fragment;

    AddCustomActivityTimer(CustomActivityFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // not used
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CustomActivityAddActivity.class);
        intent.putExtra("session_date_selected", fragment.sessionDate);
        // Request code 0 makes the fragment reload its list when this screen returns RESULT_OK.
        fragment.startActivityForResult(intent, 0);
    }
}
