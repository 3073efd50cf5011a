package com.valrilor.eddiapp.views.pager.adapter;

/**
 * A callback interface for listening to position changes on the pager adapter.
 */
public interface ItemSelectedListener {
	/**
	 * The looping listener passes an item index, already wrapped modulo the item count.
	 */
	void onItemSelected(int selectedPosition);
}
