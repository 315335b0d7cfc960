package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class MealViewHolder.
 */
class MealViewHolder {
	
	/** The container. */
	RelativeLayout container;
	
	/** The icon. */
	ImageView icon;
	
	/** The name. */
	TextViewRegular name;
	
	/** The adapter. */
	final MealAdapter adapter;
	
	/**
	 * Instantiates a new meal view holder.
	 *
	 * @param adapter the meal adapter
	 * @param row the row
	 */
	MealViewHolder(MealAdapter adapter, View row) { 
		// Looks up the icon, name and container once per row. Each id must exist in the inflated
		// layout.
		this.adapter = adapter; 
		icon = (ImageView)row.findViewById(R.id.iv_unit);
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
}
