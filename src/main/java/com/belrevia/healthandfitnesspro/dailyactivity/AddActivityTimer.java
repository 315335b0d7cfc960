/*
 * Waits out a countdown, then opens CustomActivityAddActivity for the fragment with its session
 * date; ticks do nothing, so the delayed launch is the only effect.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Intent;
import android.os.CountDownTimer;

class AddActivityTimer extends CountDownTimer
{
	final DailyActivitiesFragment fragment;
	
	AddActivityTimer(DailyActivitiesFragment f, long millisInFuture, long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		fragment = f;
	}

	@Override
	public void onTick(long millisUntilFinished) {}

	@Override
	public void onFinish()
	{
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CustomActivityAddActivity.class);
		intent.putExtra("session_date_selected", fragment.sessionDate);
		// Request code 0 is the one DailyActivitiesFragment.onActivityResult handles to rebuild
		// the pager.
		fragment.startActivityForResult(intent, 0);
	}
}
