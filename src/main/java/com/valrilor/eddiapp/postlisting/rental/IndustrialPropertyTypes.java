/*
 * Property-type choice for industrial rentals, pairing the shared option logic with
 * RentalType.INDUSTRIAL and eight fixed labels.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

public class IndustrialPropertyTypes extends PropertyTypeOption {

	public IndustrialPropertyTypes() {
		super(RentalType.INDUSTRIAL);
	}

	@Override
	protected List<String> getPropertyTypes() {
		// List order sets the indices selectIndex matches against; of these labels only WAREHOUSE
		// has an icon branch in updateIcon.
		List<String> result = new ArrayList<String>();
		result.add("WAREHOUSE");
		result.add("MANUFACTURING");
		result.add("FLEX SPACE");
		result.add("TRUCK TERMINAL");
		result.add("OFFICE SHOWROOM");
		result.add("R & D");
		result.add("DIST. WAREHOUSE");
		result.add("REF/COLD STORAGE");
		return result;
	}

}
