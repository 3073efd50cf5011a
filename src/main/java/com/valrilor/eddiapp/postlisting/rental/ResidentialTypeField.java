package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

/**
 * Residential property types. Each call builds a new list in this order.
 */
public class ResidentialTypeField extends PropertyTypeOption {
	public ResidentialTypeField() {
		super(RentalType.RESIDENTIAL);
	}

	@Override
	protected List<String> getPropertyTypes() {
		List<String> data = new ArrayList<String>();
		data.add("Apartment");
		data.add("Single Family");
		data.add("Townhome");
		data.add("Condo");
		data.add("Studio");
		data.add("Roommate");
		return data;
	}

}
