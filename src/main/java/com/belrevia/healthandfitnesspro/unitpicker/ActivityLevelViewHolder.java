/*
 * Caches the views of one row in the activity level drop-down, so that ActivityLevelAdapter can
 * look them up once per row and then reuse them. The adapter reference is fixed when the holder is
 * built.
 */
package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The Class ActivityLevelViewHolder holds the views used in the activity level drop down list.
 */
class ActivityLevelViewHolder { 
	
	/** The icon. */
	ImageView icon;
	
	/** The name. */
	TextViewRegular name;
	
	/** The container. */
	RelativeLayout container;
	
	/** The adapter. */
	final ActivityLevelAdapter adapter;
	
	/**
	 * Instantiates a new activity level view holder.
	 *
	 * @param adapter the adapter
	 * @param row the row
	 */
	ActivityLevelViewHolder(ActivityLevelAdapter adapter, View row) { 
		// Expects the row_common_spinner_units_list layout inflated by ActivityLevelAdapter. If an
		// id is missing there, the field is null and binding in getView fails.
		this.adapter = adapter; 
		// Each cast throws ClassCastException if the view with that id in the row is of another
		// type.
		icon = (ImageView)row.findViewById(R.id.iv_unit);
		name = (TextViewRegular)row.findViewById(R.id.tv_unit_name);
		// The container is the row's root RelativeLayout, kept so the adapter can style or size
		// the whole row.
		container = (RelativeLayout)row.findViewById(R.id.rl_row_spinner_navigation_parent);
		
	} 
}
