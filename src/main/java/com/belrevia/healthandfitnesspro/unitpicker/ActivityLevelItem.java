package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class ActivityLevelItem.
 */
class ActivityLevelItem {

	/** The label. */
	String label;
    
    /** The icon res. */
    int iconRes;
    
    /** The adapter. */
    final ActivityLevelAdapter adapter;
    
	/**
	 * Instantiates a new activity level item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 * @param iconDrawable the icon drawable
	 */
	ActivityLevelItem(ActivityLevelAdapter adapter, String name, int iconDrawable) {
		// Holds one row's label and the drawable id that getView sets on the icon.
		this.adapter = adapter;
		this.iconRes = iconDrawable;
		this.label = name;
	}
}
