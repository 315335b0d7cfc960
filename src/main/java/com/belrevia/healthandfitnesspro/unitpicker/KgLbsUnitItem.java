package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class KgLbsUnitItem.
 */
class KgLbsUnitItem {

	/** The label. */
	String label;
    
    /** The icon res. */
    int iconRes;
    
    /** The adapter. */
    final KgLbsUnitAdapter adapter;
    
	/**
	 * Instantiates a new kg lbs unit item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 * @param iconDrawable the icon drawable
	 */
	KgLbsUnitItem(KgLbsUnitAdapter adapter, String name, int iconDrawable) {
		// Holds the unit label and the drawable id bound to the row icon.
		this.adapter = adapter;
		this.iconRes = iconDrawable;
		this.label = name;
	}
}
