/*
 * Turns a tap on a built-in activity row into a launch of DailyActivityAddActivity. The row's
 * name, id and calories-per-hour go into intent extras, together with the fragment's session date.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the add screen for the tapped built-in activity with request code 2, which the fragment
 * handles by closing on success. The calories_per_hour extra carries the text chosen by the weight
 * bracket.
 */
class ListedActivityClickListener implements AdapterView.OnItemClickListener
{
	final ActivityLoadTask task;
	/**
	 * Must be the list behind the adapter, so that position indexes the tapped row.
	 */
	final ArrayList<ActivityItem> activities;
	ListedActivityClickListener(ActivityLoadTask t, ArrayList<ActivityItem> list)
	{
		task = t;
		activities = list;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		intent.setClass(task.fragment.getActivity(), DailyActivityAddActivity.class);
		// false tells the add screen that the entry is a listed activity, not a custom one.
		intent.putExtra("is_custom_activity", false);
		intent.putExtra("activity_name", activities.get(position).getActivityName());
		intent.putExtra("activity_id", activities.get(position).getActivityId());
		intent.putExtra("calories_per_hour", activities.get(position).getCaloriesPerHour());
		intent.putExtra("session_date_selected", task.fragment.sessionDate);
		task.fragment.startActivityForResult(intent, 2);
	}
}
