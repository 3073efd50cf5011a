/*
 * Ties a property-type option to the commercial rental type and supplies its five labels in
 * display order. A new list is built on each call.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

public class CommercialTypeField extends PropertyTypeOption {
	public CommercialTypeField() {
		super(RentalType.COMMERCIAL);
	}

	@Override
	protected List<String> getPropertyTypes() {
		List<String> data = new ArrayList<String>();
		data.add("RETAIL");
		data.add("OFFICE");
		data.add("WAREHOUSE");
		data.add("MEDICAL");
		data.add("MULTI FAMILY");
		return data;
	}

}
