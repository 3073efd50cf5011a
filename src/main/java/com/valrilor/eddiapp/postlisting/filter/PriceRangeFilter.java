/*
 * Defines the price filter as four fixed buckets. Each bucket is a RangeOption that carries a
 * display label plus min and max strings for the PriceMin and PriceMax properties.
 */
package com.valrilor.eddiapp.postlisting.filter;

import com.valrilor.eddiapp.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class PriceRangeFilter extends RangeFilter {

	List<RangeOption> rangeFields;

	@Override
	public String getProductTypeId() {
		return "00000000-0000-0000-0000-000000000001";
	}

	@Override
	public String getMinPropertyName() {
		return "PriceMin";
	}

	@Override
	public String getMaxPropertyName() {
		return "PriceMax";
	}

	@Override
	public String formatTitle(String priceRange) {
		return priceRange;
	}

	@Override
	public List<RangeOption> getRangeFields() {

		// The list is built lazily on the first call and then reused, so every caller shares the
		// same list and the same RangeOption instances.
		if (rangeFields == null) {
			rangeFields = new ArrayList<RangeOption>();
			rangeFields.add(new RangeOption(this, formatPriceRange(0, 5000), "0", "5000"));
			rangeFields.add(new RangeOption(this, formatPriceRange(5000, 10000), "5000", "10000"));
			rangeFields.add(new RangeOption(this, formatPriceRange(10000, 25000), "10000", "25000"));
			// A max of "0" marks the open-ended top bucket: formatPriceRange turns max 0 into the
			// formatted 25000 followed by a plus sign, with no upper amount.
			rangeFields.add(new RangeOption(this, formatPriceRange(25000, 0), "25000", "0"));
		}
		return rangeFields;
	}

	@Override
	public String getNoneSelectedTitle() {
		return "PRICE";
	}

	/**
	 * Formats a price range; a max of 0 means no upper bound.
	 */
	private static final String formatPriceRange(int min, int max) {
		if (max == 0) {
			return String.format("%s+", TextFormats.formatCurrency(min));
		}
		return String.format("%s - %s", TextFormats.formatCurrency(min),
				TextFormats.formatCurrency(max));
	}

}
