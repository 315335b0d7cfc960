package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class CmInchUnitViewHolder holds the views used in Image Unit Drop down list.
 */
class CmInchUnitViewHolder {
	
	/** The container. */
	RelativeLayout container;
	
	/** The icon. */
	ImageView icon;
	
	/** The name. */
	TextViewRegular name;
	
	/** The adapter. */
	final CmInchUnitAdapter adapter;
	
	/**
	 * Instantiates a new cm inch unit view holder.
	 *
	 * @param adapter the cm inch adapter
	 * @param row the row
	 */
	CmInchUnitViewHolder(CmInchUnitAdapter adapter, View row) { 
		// Caches the row's views once. The ids must resolve in the inflated units layout, or
		// binding later hits a null field.
		this.adapter = adapter; 
		icon = (ImageView)row.findViewById(R.id.iv_unit);
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
}
