/*
 * Ties a property-type option to the residential rental type and supplies its six labels in
 * display order. A new list is built on each call.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

public class ResidentialTypeField extends PropertyTypeOption {
	public ResidentialTypeField() {
		super(RentalType.RESIDENTIAL);
	}

	@Override
	protected List<String> getPropertyTypes() {
		List<String> data = new ArrayList<String>();
		data.add("APARTMENT");
		data.add("SINGLE FAMILY");
		data.add("TOWNHOME");
		data.add("CONDO");
		data.add("STUDIO");
		data.add("ROOMMATE");
		return data;
	}

}
