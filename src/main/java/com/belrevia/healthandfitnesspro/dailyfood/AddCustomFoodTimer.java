/*
 * After a short delay, opens CustomFoodAddActivity to create a new custom food and passes along
 * the fragment's session date.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Intent;
import android.os.CountDownTimer;

class AddCustomFoodTimer extends CountDownTimer {

    final CustomFoodFragment fragment;

    AddCustomFoodTimer(CustomFoodFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CustomFoodAddActivity.class);
        intent.putExtra("session_date_selected", fragment.sessionDate);
        // With request code 0, CustomFoodFragment reloads its list when this screen returns
        // RESULT_OK.
        fragment.startActivityForResult(intent, 0);
    }
}
