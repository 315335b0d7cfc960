package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class DistanceUnitItem.
 */
class DistanceUnitItem {

	/** The label. */
	String label;
    
    /** The icon res. */
    int iconRes;
    
    /** The adapter. */
    final DistanceUnitAdapter adapter;
    
	/**
	 * Instantiates a new Distance Unit item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 * @param iconDrawable the icon drawable
	 */
	DistanceUnitItem(DistanceUnitAdapter adapter, String name, int iconDrawable) {
		// Keeps the label and its drawable id together, so getView binds both from one position.
		this.adapter = adapter;
		this.iconRes = iconDrawable;
		this.label = name;
	}
}
