/*
 * Receives the newly selected string value whenever the selection changes.
 */
package com.valrilor.eddiapp.postlisting.rental;

public interface StringSelectionListener {

	public void onSelectionChanged(String value);
}
