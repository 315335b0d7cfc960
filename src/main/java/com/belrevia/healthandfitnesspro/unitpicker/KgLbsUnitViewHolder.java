package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class KgLbsUnitViewHolder holds the views in the Kg and Lbs drop down list.
 */
class KgLbsUnitViewHolder {
	
	/** The container. */
	RelativeLayout container;
	
	/** The icon. */
	ImageView icon;
	
	/** The name. */
	TextViewRegular name;
	
	/** The adapter. */
	final KgLbsUnitAdapter adapter;
	
	/**
	 * Instantiates a new kg lbs unit view holder.
	 *
	 * @param adapter the kg lbs adapter
	 * @param row the row
	 */
	KgLbsUnitViewHolder(KgLbsUnitAdapter adapter, View row) { 
		// Caches the row's views once per inflated row. The ids must exist in
		// row_common_spinner_units_list, or getView sees null fields.
		this.adapter = adapter; 
		icon = (ImageView)row.findViewById(R.id.iv_unit);
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
}
