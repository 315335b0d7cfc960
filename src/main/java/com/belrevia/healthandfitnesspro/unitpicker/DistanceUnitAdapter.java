/*
 * Supplies spinner rows that show a distance unit label beside its icon. The labels come from a
 * string-array resource rather than the constructor's objects and are paired by index with the
 * two-entry icon table. getView inflates the shared unit row once, stores a view holder in its
 * tag, and rebinds the icon and text each time the row is reused.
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
 * The Class DistanceUnitAdapter.
 */
public class DistanceUnitAdapter extends ArrayAdapter {
	
	/** The unit icons. */
	public static final int unitIcons[] = {R.drawable.ic_km_grey, R.drawable.ic_mi_grey};
	
	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new Distance Unit adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public DistanceUnitAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<DistanceUnitItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String[] values = activity.getResources().getStringArray(R.array.distance_units_array);
		// The label at index i takes unitIcons[i], so the resource array may hold at most two
		// entries.
		for(int i = 0; i < values.length; i++){
			items.add(new DistanceUnitItem(this, values[i], unitIcons[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistanceUnitViewHolder unitHolder=null;
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
			unitHolder = new DistanceUnitViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			// A recycled row must carry a DistanceUnitViewHolder in its tag, which is true only
			// for rows this method inflated.
			unitHolder = (DistanceUnitViewHolder) convertView.getTag(); 
		} 
		
		// The row count comes from the objects given to super, but the data is read from items, so
		// each reported position must also be valid in items.
		DistanceUnitItem unit = (DistanceUnitItem)items.get(position);
		unitHolder.icon.setImageResource(unit.iconRes);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
