package com.belrevia.healthandfitnesspro.dailycalories;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodActivity;

class GainedOpenFoodListTimer extends CountDownTimer {

    final DailyCaloriesGainedActivity activity;

    GainedOpenFoodListTimer(DailyCaloriesGainedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Opens the food list for the day held in selectedCalendar, passed as epoch millis under
        // "session_date". Request code 1 routes the result back here.
        Intent intent = new Intent();
        intent.setClass(activity, DailyFoodActivity.class);
        intent.putExtra("session_date", activity.selectedCalendar.getTimeInMillis());
        activity.startActivityForResult(intent, 1);
    }

}
