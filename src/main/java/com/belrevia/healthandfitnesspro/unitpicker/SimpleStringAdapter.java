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
 * The Class SimpleStringAdapter adapter is used for simple dropdown list-based on string values.
 */
public class SimpleStringAdapter  extends ArrayAdapter {

	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new simple string adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public SimpleStringAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<SimpleStringItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One item per entry of objects, in the same order, so a spinner position indexes items
		// directly. An empty array gives an empty list.
		for(int i = 0; i < objects.length; i++){
			items.add(new SimpleStringItem(this, objects[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows reuse getView, so both states show the same text-only row.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleStringViewHolder unitHolder=null;
		// A new row is inflated and given a holder. A recycled row already carries its holder in
		// the tag.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			// This layout has no image, so only the name is bound.
			convertView = inflater.inflate(R.layout.row_spinner_values_no_image, parent, false);
			unitHolder = new SimpleStringViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			unitHolder = (SimpleStringViewHolder) convertView.getTag(); 
		} 
		
		SimpleStringItem unit = (SimpleStringItem)items.get(position);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
