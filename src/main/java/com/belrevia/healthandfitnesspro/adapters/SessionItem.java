package com.belrevia.healthandfitnesspro.adapters;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.util.DateUtils;

/**
 * The Class SessionItem.
 */
class SessionItem {
    
    /** The adapter. */
    final WeightSessionsAdapter adapter;
    
    /** The label. */
    String label;
    
    /** The weight. */
    double weight;

	/**
	 * Instantiates a new session item.
	 *
	 * @param adapter the adapter
	 * @param weight the weight
	 * @param date the date
	 */
	SessionItem(WeightSessionsAdapter adapter, double weight, long date) {
		this.adapter = adapter;
		this.weight = weight;
		// A date of 0 has no timestamp to format. That row is labelled with the initial-weight
		// string instead of a date.
		if(date != 0){
			this.label = DateUtils.formatMillis(date);
		} else {
			this.label = adapter.context.getResources().getString(R.string.initial_weight_text);
		}
	}
}
