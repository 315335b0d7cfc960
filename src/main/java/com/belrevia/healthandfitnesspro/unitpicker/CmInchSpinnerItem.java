package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class CmInchSpinnerItem holds the image units holding Centimeter and Inch units and used within spinner layout in forms.
 */
class CmInchSpinnerItem {

	/** The label. */
	String label;
    
    /** The icon res. */
    int iconRes;
    
    /** The adapter. */
    final CmInchSpinnerAdapter adapter;
    
	/**
	 * Instantiates a new cm inch spinner item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 * @param iconDrawable the icon drawable
	 */
	CmInchSpinnerItem(CmInchSpinnerAdapter adapter, String name, int iconDrawable) {
		// Holds one spinner row's label and drawable id. The adapter creates these only from
		// objects, in the same order.
		this.adapter = adapter;
		this.iconRes = iconDrawable;
		this.label = name;
	}
}
