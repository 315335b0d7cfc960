package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class MealItem.
 */
class MealItem {

	/** The label. */
	String label;
    
    /** The icon res. */
    int iconRes;
    
    /** The adapter. */
    final MealAdapter adapter;
    
	/**
	 * Instantiates a new meal item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 * @param iconDrawable the icon drawable
	 */
	MealItem(MealAdapter adapter, String name, int iconDrawable) {
		// Pairs one meal label with the drawable id shown beside it.
		this.adapter = adapter;
		this.iconRes = iconDrawable;
		this.label = name;
	}
}
