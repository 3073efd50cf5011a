/*
 * Property-type choice for land rentals, pairing the shared option logic with RentalType.LAND and
 * four fixed labels.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

public class LandPropertyTypes extends PropertyTypeOption {

	public LandPropertyTypes() {
		super(RentalType.LAND);
	}

	@Override
	protected List<String> getPropertyTypes() {
		List<String> result = new ArrayList<String>();
		// All four labels reach land icon branches in updateIcon.
		result.add("INDUSTRIAL");
		result.add("COMMERCIAL");
		result.add("SINGLE FAMILY");
		result.add("MULTI FAMILY");
		return result;
	}

}
