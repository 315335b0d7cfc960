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
 * The Class CmInchSpinnerAdapter holds the image units holding Centimeter and Inch units and used within spinner layout in forms.
 */
public class CmInchSpinnerAdapter extends ArrayAdapter {
	
	/** The cm inch spinner icons. */
	public static final int cmInchSpinnerIcons[] = {R.drawable.ic_spinner_cm, R.drawable.ic_spinner_in};
	
	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new cm inch spinner adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public CmInchSpinnerAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<CmInchSpinnerItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Objects[i] is paired with cmInchSpinnerIcons[i]. Objects must list centimetres first,
		// then inches, and have at most two entries.
		for(int i = 0; i < objects.length; i++){
			items.add(new CmInchSpinnerItem(this, objects[i], cmInchSpinnerIcons[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows reuse getView, so open and closed states match.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CmInchSpinnerViewHolder unitHolder=null;
		// Only new rows are inflated. Recycled rows must carry a CmInchSpinnerViewHolder in their
		// tag, because that holder's icon and name are bound below.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
			unitHolder = new CmInchSpinnerViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			unitHolder = (CmInchSpinnerViewHolder) convertView.getTag(); 
		} 
		
		CmInchSpinnerItem unit = (CmInchSpinnerItem)items.get(position);
		unitHolder.icon.setImageResource(unit.iconRes);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
