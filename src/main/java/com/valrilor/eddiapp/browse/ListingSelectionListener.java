/*
 * Callbacks reporting a list item's selection or removal by index.
 */
package com.valrilor.eddiapp.browse;

public interface ListingSelectionListener {

	void onItemSelected(int index);

	void onItemRemoved(int index);
}
