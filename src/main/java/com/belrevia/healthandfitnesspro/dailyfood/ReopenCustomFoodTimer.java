/*
 * Counts down while ignoring ticks. When it finishes, it starts CustomFoodAddActivity for a result
 * with request code 0 from the fragment, passing the fragment's sessionDate; with no "update_mode"
 * extra, that form opens in add mode.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Intent;
import android.os.CountDownTimer;

class ReopenCustomFoodTimer extends CountDownTimer {

    final FoodSearchFragment fragment;

    ReopenCustomFoodTimer(FoodSearchFragment fragment, long millisInFuture, long countDownInterval) {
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
        fragment.startActivityForResult(intent, 0);
    }
}
