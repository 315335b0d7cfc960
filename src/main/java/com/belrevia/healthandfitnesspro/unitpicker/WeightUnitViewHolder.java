package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class WeightUnitViewHolder.
 */
class WeightUnitViewHolder { 
	
	/** The icon. */
	ImageView icon;
	
	/** The name. */
	TextViewRegular name;
	
	/** The container. */
	RelativeLayout container;
	
	/** The adapter. */
	final UnitSpinnerAdapter adapter;
	
	/**
	 * Instantiates a new weight unit view holder.
	 *
	 * @param adapter the adapter
	 * @param row the row
	 */
	WeightUnitViewHolder(UnitSpinnerAdapter adapter, View row) { 
		// Looks up the row's children once so the adapter can reuse them. The ids must exist in
		// the inflated layout, or the fields stay null.
		this.adapter = adapter; 
		icon = (ImageView)row.findViewById(R.id.iv_unit);
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
}
