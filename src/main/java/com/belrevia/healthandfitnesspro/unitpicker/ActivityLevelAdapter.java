/*
 * Supplies spinner rows that pair each activity-level label with an icon. The constructor builds
 * the label list from a string-array resource and matches its entries to the icon table by index.
 * getView then binds one entry to a shared row layout, reusing a view holder kept in the row's
 * tag. The opened list and the closed spinner use that same path.
 */
package com.belrevia.healthandfitnesspro.unitpicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belrevia.healthandfitnesspro.R;

import java.util.ArrayList;

/**
 * The Class ActivityLevelAdapter.
 */
public class ActivityLevelAdapter extends ArrayAdapter {
	
	/** The activity icons. */
	public static final int activityIcons[] = {R.drawable.ic_activity_not_very_active, R.drawable.ic_activity_lightly_active, R.drawable.ic_activity_active, R.drawable.ic_activity_very_active};
	
	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new activity level adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public ActivityLevelAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<ActivityLevelItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String[] values = activity.getResources().getStringArray(R.array.activity_level_array);
		// Entry i takes icon i, so the resource array must hold no more entries than
		// activityIcons, or the lookup goes out of bounds.
		for(int i = 0; i < values.length; i++){
			items.add(new ActivityLevelItem(this, values[i], activityIcons[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Delegating here gives the opened list the same icon-and-label rows as the selected item.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityLevelViewHolder unitHolder=null;
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
			unitHolder = new ActivityLevelViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			unitHolder = (ActivityLevelViewHolder) convertView.getTag(); 
		} 
		
		// Rows are read from items, not from the strings passed to super, while the row count
		// comes from the superclass, so every position it reports must exist in items.
		ActivityLevelItem unit = (ActivityLevelItem)items.get(position);
		unitHolder.icon.setImageResource(unit.iconRes);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
