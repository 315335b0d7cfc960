/*
 * Handles a click by hiding the soft keyboard and showing the owning activity's time picker, set
 * not to vibrate and not to close on a single minute tap.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.view.View;

class AddActivityClickListener implements View.OnClickListener
{
	final DailyActivityAddActivity activity;
	AddActivityClickListener(DailyActivityAddActivity a)
	{
		activity = a;
	}
	@Override
	public void onClick(View v)
	{
		activity.hideKeyboard();
		activity.timePickerDialog.setVibrate(false);
		activity.timePickerDialog.setCloseOnSingleTapMinute(false);
		activity.timePickerDialog.show(activity.getSupportFragmentManager(), "timepicker");
	}
}
