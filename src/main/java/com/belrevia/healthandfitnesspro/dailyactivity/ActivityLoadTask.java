/*
 * Loads the selectable activities off the main thread and shows them in the fragment's list.
 * onPreExecute shows a non-cancelable progress dialog, doInBackground parses a bundled HTML asset
 * into ActivityItem objects, and onPostExecute passes them to showActivities, which dismisses the
 * dialog and binds the list.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.DailyActivityAdapter;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

class ActivityLoadTask extends AsyncTask<Void, Void, Object>
{
	ProgressDialog progressDialog;
	final DailyActivitiesFragment fragment;
	ActivityLoadTask(DailyActivitiesFragment f)
	{
		fragment = f;
	}
	
	@Override
	protected Object doInBackground(Void... params)
	{
		return parseActivities(params);
	}
	
	@Override
	protected void onPostExecute(Object resultList)
	{
		showActivities((ArrayList<ActivityItem>) resultList);
	}

	/**
	 * Each p element becomes one item: its index is the id and its own text is the name. Its child
	 * at index weightBracket gives the calories per hour, so bracket 2 reads the third child.
	 */
	protected ArrayList<ActivityItem> parseActivities(Void[] params)
	{
		ArrayList<ActivityItem> list = new ArrayList<ActivityItem>();
		try
		{
			fragment.htmlStream = fragment.getActivity().getAssets().open("activity_data.html");
			Document document = Jsoup.parse(fragment.htmlStream, "UTF-8", "http://example.com/");
			Elements elements = document.select("p");
			for(int i=0;i<elements.size();i++)
			{
				ActivityItem item = new ActivityItem();
				item.setActivityId(i);
				item.setActivityName(elements.get(i).ownText());
				item.setCaloriesPerHour(elements.get(i).child(fragment.weightBracket).text());
				list.add(item);
			}
		}
		catch(Exception e)
		{
			// Any failure, such as a paragraph with too few children, empties the list rather than
			// returning part of it.
			list.clear();
		}
		return list;
	}
	
	protected void showActivities(ArrayList<ActivityItem> resultList)
	{
		super.onPostExecute(resultList);
		progressDialog.dismiss();
		if(resultList.size() > 0)
		{
			fragment.listView.setAdapter(new DailyActivityAdapter(fragment.getActivity(), resultList));
			fragment.listView.setOnItemClickListener(new ListedActivityClickListener(this, resultList));
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(fragment.getResources().getString(R.string.loading_activity_text));
		progressDialog.show();
	}
}
