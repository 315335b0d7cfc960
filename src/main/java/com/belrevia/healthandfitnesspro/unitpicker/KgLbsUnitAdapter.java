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
 * The Class KgLbsUnitAdapter.
 */
public class KgLbsUnitAdapter extends ArrayAdapter {
	
	/** The kg lbs icons. */
	public static final int kgLbsIcons[] = {R.drawable.ic_kg_grey, R.drawable.ic_lbs_grey};
	
	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new kg lbs adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public KgLbsUnitAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<KgLbsUnitItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Objects[i] is paired with kgLbsIcons[i], so objects must list kilograms first, then
		// pounds, with no more than two entries.
		for(int i = 0; i < objects.length; i++){
			items.add(new KgLbsUnitItem(this, objects[i], kgLbsIcons[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows are built by getView, matching the collapsed view.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KgLbsUnitViewHolder unitHolder=null;
		// A new row is inflated and tagged with its holder. A recycled row reuses that tag.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
			unitHolder = new KgLbsUnitViewHolder(this, convertView);
			convertView.setTag(unitHolder); 
		}else{ 
			unitHolder = (KgLbsUnitViewHolder) convertView.getTag(); 
		} 
		
		KgLbsUnitItem unit = (KgLbsUnitItem)items.get(position);
		unitHolder.icon.setImageResource(unit.iconRes);
		unitHolder.name.setText(unit.label);
		return convertView;
	}

}
