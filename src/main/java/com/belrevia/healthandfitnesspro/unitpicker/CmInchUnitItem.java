package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class CmInchUnitItem.
 */
class CmInchUnitItem {

	/** The label. */
	String label;
    
    /** The icon res. */
    int iconRes;
    
    /** The adapter. */
    final CmInchUnitAdapter adapter;
    
	/**
	 * Instantiates a new cm inch unit item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 * @param iconDrawable the icon drawable
	 */
	CmInchUnitItem(CmInchUnitAdapter adapter, String name, int iconDrawable) {
		// Holds one unit row: the label from objects and its matching drawable id.
		this.adapter = adapter;
		this.iconRes = iconDrawable;
		this.label = name;
	}
}
