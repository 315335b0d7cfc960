package com.belrevia.healthandfitnesspro.dailycalories;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitiesActivity;

class BurnedOpenActivitiesTimer extends CountDownTimer {

    final DailyCaloriesBurnedActivity activity;

    BurnedOpenActivitiesTimer(DailyCaloriesBurnedActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Opens the activity list for the day held in selectedCalendar, passed as epoch millis under
        // "session_date". Request code 1 routes the result back to DailyCaloriesBurnedActivity.
        Intent intent = new Intent();
        intent.setClass(activity, DailyActivitiesActivity.class);
        intent.putExtra("session_date", activity.selectedCalendar.getTimeInMillis());
        activity.startActivityForResult(intent, 1);
    }

}
