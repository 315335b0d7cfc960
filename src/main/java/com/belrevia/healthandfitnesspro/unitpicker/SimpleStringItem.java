package com.belrevia.healthandfitnesspro.unitpicker;

/**
 * The Class SimpleStringItem is used for simple dropdown list-based on string values.
 */
class SimpleStringItem {

	/** The label. */
	String label;
	
	/** The adapter. */
	final SimpleStringAdapter adapter;
	
	/**
	 * Instantiates a new simple string item.
	 *
	 * @param adapter the adapter
	 * @param name the name
	 */
	SimpleStringItem(SimpleStringAdapter adapter, String name) {
		// Holds the text of one row, taken unchanged from the adapter's objects array.
		this.adapter = adapter;
		this.label = name;
	}
}
