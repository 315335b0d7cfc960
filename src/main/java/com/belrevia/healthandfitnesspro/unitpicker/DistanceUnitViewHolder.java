package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class DistanceUnitViewHolder holds the views used in Image Unit Drop down list.
 */
class DistanceUnitViewHolder {
	
	/** The container. */
	RelativeLayout container;
	
	/** The icon. */
	ImageView icon;
	
	/** The name. */
	TextViewRegular name;
	
	/** The adapter. */
	final DistanceUnitAdapter adapter;
	
	/**
	 * Instantiates a new Distance unit view holder.
	 *
	 * @param adapter the Distance Unit adapter
	 * @param row the row
	 */
	DistanceUnitViewHolder(DistanceUnitAdapter adapter, View row) { 
		// Finds the icon, name and container once per inflated row. The ids must exist in
		// row_common_spinner_units_list, or getView fails on a null field.
		this.adapter = adapter; 
		icon = (ImageView)row.findViewById(R.id.iv_unit);
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
}
