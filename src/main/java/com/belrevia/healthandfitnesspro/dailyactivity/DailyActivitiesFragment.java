/*
 * Shows the list of predefined activities and lets the user start adding a custom one.
 * onViewCreated binds the views, sets the add button listener and computes the weight bracket and
 * session date. It then starts ActivityLoadTask, which reads htmlStream, weightBracket and
 * listView from this fragment. Tapping add starts a short timer that opens the custom activity
 * screen, and its result rebuilds the pager in DailyActivitiesActivity.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.DailyActivityPagerAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;

import java.io.InputStream;

public class DailyActivitiesFragment extends Fragment implements View.OnClickListener
{
	ListView listView;
	RippleView addButton;
	String tabTitles[];
	DailyActivitiesActivity activity;
	/**
	 * Set by ActivityLoadTask to the opened asset stream.
	 */
	InputStream htmlStream = null;
	Double userWeight = 0d;
	/**
	 * Index of the child element that ActivityLoadTask reads calories from; set by initData.
	 */
	int weightBracket = 0;
	long sessionDate = 0l;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.form_daily_activity_load, container, false);
		this.setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		bindViews();
		setListeners();
		// initData must run before the task starts, since the task reads weightBracket in the
		// background.
		initData();
		new ActivityLoadTask(this).execute();
	}
	
	private void bindViews()
	{
		listView = (ListView) getView().findViewById(R.id.lv_load_result);
		addButton = (RippleView) getView().findViewById(R.id.rv_add_activity);
	}

	private void setListeners()
	{
		addButton.setOnClickListener(this);
	}
	
	private void initData()
	{
		tabTitles = new String[]{getResources().getString(R.string.search_activity_text).toUpperCase(),getResources().getString(R.string.add_new_activity_text).toUpperCase()};
		activity = ((DailyActivitiesActivity) getActivity());
		userWeight = CurrentUser.getUser().getWeight();
		// Falls back to the current time when the starting intent carries no "session_date" extra.
		sessionDate = getActivity().getIntent().getLongExtra("session_date", System.currentTimeMillis());
		// Maps weight to bracket 0 to 3 by upper bound. A weight of 75 is above 70.3068 and at
		// most 81.6466, giving 2, and anything above 81.6466 gives 3.
		if(userWeight <= 58.9670)
		{
			weightBracket = 0;
		}
		else if(userWeight > 58.9670 && userWeight <= 70.3068)
		{
			weightBracket = 1;
		}
		else if(userWeight > 70.3068 && userWeight <= 81.6466)
		{
			weightBracket = 2;
		}
		else if(userWeight > 81.6466 && userWeight <= 92.9864)
		{
			weightBracket = 3;
		}
		else if(userWeight > 92.9864)
		{
			weightBracket = 3;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.rv_add_activity:
				// Counts down 300 ms in 150 ms ticks, after which AddActivityTimer opens the
				// custom activity screen.
				new AddActivityTimer(this, 300, 150).start();
				break;
		}
	}

	protected void hideKeyboard()
	{
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocus = getActivity().getCurrentFocus();
		if(currentFocus != null)
		{
			inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			case 0:
				if(resultCode == Activity.RESULT_OK)
				{
					// Request 0 comes from AddActivityTimer; a fresh pager adapter is built and
					// the tab at index 1 is selected.
					activity.viewPager.setAdapter(new DailyActivityPagerAdapter(activity.getSupportFragmentManager(), tabTitles, getActivity()));
					activity.viewPager.setCurrentItem(1);
				}
				break;
			case 2:
				if(resultCode == Activity.RESULT_OK)
				{
					Intent intent = new Intent();
					getActivity().setResult(Activity.RESULT_OK, intent);
					hideKeyboard();
					getActivity().finish();
				}
				break;
		}
	}
}
