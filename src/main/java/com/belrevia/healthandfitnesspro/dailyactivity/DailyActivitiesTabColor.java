/*
 * Colours every tab with the same indigo resource, whatever position is asked for.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.tabs.TabColorizer;

class DailyActivitiesTabColor implements TabColorizer
{
	final DailyActivitiesActivity activity;
	DailyActivitiesTabColor(DailyActivitiesActivity a)
	{
		activity = a;
	}
	@Override
	public int getTabColor(int currentPosition)
	{
		return activity.getResources().getColor(R.color.indigo);
	}
}
