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
 * The Class StringValueAdapter adapter is used for simple dropdown list-based on string values.
 */
public class StringValueAdapter  extends ArrayAdapter {

	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new string value adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public StringValueAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<StringValueItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Items mirror objects one to one and in order, so position i shows objects[i]. An empty
		// array yields no rows.
		for(int i = 0; i < objects.length; i++){
			items.add(new StringValueItem(this, objects[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows are built by getView, so they match the collapsed spinner view.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringValueViewHolder unitHolder=null;
		// Inflate only without a recycled row. Otherwise reuse the holder stored in the row's tag.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			// This is the image-free row layout, so the holder binds only the name.
			convertView = inflater.inflate(R.layout.row_spinner_values_no_image, parent, false);
			unitHolder = new StringValueViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			unitHolder = (StringValueViewHolder) convertView.getTag(); 
		} 
		
		StringValueItem unit = (StringValueItem)items.get(position);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
