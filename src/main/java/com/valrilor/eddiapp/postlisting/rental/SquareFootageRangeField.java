/*
 * A square-footage filter with four preset ranges. Each range is saved as min and max strings
 * under the SquareFootageMin and SquareFootageMax properties.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.filter.RangeFilter;
import com.valrilor.eddiapp.postlisting.filter.RangeOption;

import java.util.ArrayList;
import java.util.List;

public class SquareFootageRangeField extends RangeFilter { 

	private static final String formatRangeLabel(int floor, int ceil) {
		String result;
		// A ceiling of 0 means there is no upper bound. So (2400, 0) gives "2400+ SQUARE FEET",
		// while (0, 1600) gives "0 - 1600 SQUARE FEET".
		if (ceil == 0) {
			result = String.format("%d+ SQUARE FEET", floor);
		} else {
			result = String.format("%d - %d SQUARE FEET", floor, ceil);
		}
		return result;
	}
	
	List<RangeOption> rangeFields;

	@Override
	public String getMaxPropertyName() {
		return "SquareFootageMax";
	}

	@Override
	public String getMinPropertyName() {
		return "SquareFootageMin";
	}

	@Override
	public String getNoneSelectedTitle() {
		return "SQUARE FOOTAGE";
	} 

	@Override
	public String getProductTypeId() {
		return "00000000-0000-0000-0000-000000000002";
	}
	

	@Override
	public List<RangeOption> getRangeFields() {
		// Built once on the first call and then reused, so every caller gets the same option
		// objects.
		if (rangeFields == null) {
			rangeFields = new ArrayList<RangeOption>();
			rangeFields.add(new RangeOption(this, formatRangeLabel(0, 1600), "0", "1600"));
			rangeFields.add(new RangeOption(this, formatRangeLabel(1600, 1800), "1600", "1800"));
			rangeFields.add(new RangeOption(this, formatRangeLabel(1800, 2400), "1800", "2400"));
			// A max of "0" marks the open-ended top range, matching the label rule.
			rangeFields.add(new RangeOption(this, formatRangeLabel(2400, 0), "2400", "0"));
		}
		return rangeFields;
	}

}
