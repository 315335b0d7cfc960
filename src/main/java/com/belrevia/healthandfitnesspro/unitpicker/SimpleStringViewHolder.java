package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class SimpleStringViewHolder holds the views used in simple string value drop down.
 */
class SimpleStringViewHolder {
	
	/**
	 * Instantiates a new simple string view holder.
	 *
	 * @param adapter the adapter
	 * @param row the row
	 */
	SimpleStringViewHolder(SimpleStringAdapter adapter, View row) { 
		// The fields are declared below this constructor but are still assigned here. The layout
		// has no icon, so only name and container are looked up.
		this.adapter = adapter; 
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
	
	/** The name. */
	TextViewRegular name;
	
	/** The adapter. */
	final SimpleStringAdapter adapter;
	
	/** The container. */
	RelativeLayout container;
}
