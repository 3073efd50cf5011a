/*
 * Callback contract that receives a newly chosen property-type label as plain text.
 */
package com.valrilor.eddiapp.postlisting.rental;

public interface PropertyTypeListener {
	void onPropertyTypeChanged(String propertyType);
}
