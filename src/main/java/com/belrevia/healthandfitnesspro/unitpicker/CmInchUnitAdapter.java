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
 * The Class CmInchUnitAdapter holds the image units of Centimeters and inches in a drop down list.
 */
public class CmInchUnitAdapter extends ArrayAdapter {
	
	/** The Constant cmInchIcons. */
	public static final int cmInchIcons[] = {R.drawable.ic_spinner_cm, R.drawable.ic_spinner_in};
	
	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new cm inch unit adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public CmInchUnitAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<CmInchUnitItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Objects[i] is paired with cmInchIcons[i]. Objects must list centimetres first, then
		// inches, and have at most two entries, or indexing the icon array fails.
		for(int i = 0; i < objects.length; i++){
			items.add(new CmInchUnitItem(this, objects[i], cmInchIcons[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows reuse getView, so icon and label look the same open and closed.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CmInchUnitViewHolder unitHolder=null;
		// Inflate only for a fresh row. Recycled rows keep their CmInchUnitViewHolder in the tag.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
			unitHolder = new CmInchUnitViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			unitHolder = (CmInchUnitViewHolder) convertView.getTag(); 
		} 
		
		CmInchUnitItem unit = (CmInchUnitItem)items.get(position);
		unitHolder.icon.setImageResource(unit.iconRes);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
