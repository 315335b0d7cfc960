package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class StringValueViewHolder holds the views used in simple string value drop down.
 */
class StringValueViewHolder {
	
	/** The name. */
	TextViewRegular name;
	
	/** The adapter. */
	final StringValueAdapter adapter;
	
	/** The container. */
	RelativeLayout container;
	
	/**
	 * Instantiates a new string value view holder.
	 *
	 * @param adapter the adapter
	 * @param row the row
	 */
	StringValueViewHolder(StringValueAdapter adapter, View row) { 
		this.adapter = adapter; 
		// Only name and container are looked up because row_spinner_values_no_image carries no
		// icon. A missing id leaves its field null.
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
	
	
}
