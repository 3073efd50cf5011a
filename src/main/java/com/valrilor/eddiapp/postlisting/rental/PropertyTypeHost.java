/*
 * Registers property-type selection listeners and exposes the current rental property type.
 */
package com.valrilor.eddiapp.postlisting.rental;

public interface PropertyTypeHost {
	
	public void registerListener(StringSelectionListener listener);

	public String getCurrentRentalPropertyType();
	
}
