package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class StringValueItem is used for simple dropdown list-based on string values.
 */
class StringValueItem {

	/** The label. */
	String label;
	
	/** The adapter. */
	final StringValueAdapter adapter;
	
	/**
	 * Instantiates a new string value item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 */
	StringValueItem(StringValueAdapter adapter, String name) {
		// Holds one row's label exactly as passed in objects.
		this.adapter = adapter;
		this.label = name;
	}
}
