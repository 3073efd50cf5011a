/*
 * Supplies the fixed mileage buckets, their property names and product type id to RangeFilter,
 * which handles selection and config storage.
 */
package com.valrilor.eddiapp.postlisting.filter;

import java.util.ArrayList;
import java.util.List;

public class MileageRangeFilter extends RangeFilter {
	List<RangeOption> ranges;

	/**
	 * A zero upper bound marks an open range: formatRange(150000, 0) gives 150000+, while
	 * formatRange(0, 10000) gives 0 - 10000.
	 */
	private static final String formatRange(int fromValue, int toValue) {
		if (toValue == 0) {
			return String.format("%d+", fromValue);
		} else {
			return String.format("%d - %d", fromValue, toValue);
		}
	}

	@Override
	public String getMinPropertyName() {
		return "AutoMileageMin";
	}

	@Override
	public String getMaxPropertyName() {
		return "AutoMileageMax";
	}

	@Override
	public String getProductTypeId() {
		return "00000000-0000-0000-0000-000000000001";
	}

	@Override
	public List<RangeOption> getRangeFields() {
		// Built once and cached; the min and max strings must stay in step with the numbers passed
		// to formatRange, as they are what gets saved.
		if (ranges == null) {
			ranges = new ArrayList<RangeOption>();
			ranges.add(new RangeOption(this, formatRange(0, 10000), "0",
					"10000"));
			ranges.add(new RangeOption(this, formatRange(10000, 50000),
					"10000", "50000"));
			ranges.add(new RangeOption(this, formatRange(50000, 100000),
					"50000", "100000"));
			ranges.add(new RangeOption(this, formatRange(100000, 150000), "100000",
					"150000"));
			ranges.add(new RangeOption(this, formatRange(150000, 0), "150000",
					"0"));
		}
		return ranges;
	}

	@Override
	public String getNoneSelectedTitle() {
		return "MILEAGE";
	}
}
