/*
 * Supplies four monthly price ranges for a range filter, with the config names "PriceMin" and
 * "PriceMax" and the same product type id as the lot size filter.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.filter.RangeFilter;
import com.valrilor.eddiapp.postlisting.filter.RangeOption;
import com.valrilor.eddiapp.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class PriceRangeFilter extends RangeFilter {

    private static final String formatPriceRange(int start, int end) {
        // An end of 0 marks an open range, labelled as the formatted start followed by "+"; other
        // ranges join both formatted bounds with " - ".
        if (end == 0) {
            return String.format("%s+", TextFormats.formatCurrency(start));
        } else {
            return String.format("%s - %s", TextFormats.formatCurrency(start), TextFormats.formatCurrency(end));
        }
    }

    List<RangeOption> rangeFields;

    @Override
    public String getMaxPropertyName() {
        return "PriceMax";
    }

    @Override
    public String getMinPropertyName() {
        return "PriceMin";
    }

    @Override
    public String getNoneSelectedTitle() {
        return "PRICE PER MONTH";
    }

    @Override
    public String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000002";
    }

    @Override
    public List<RangeOption> getRangeFields() {
        // Built once and cached; each option keeps its bounds as strings, with "0" as the upper
        // bound of the last, open range.
        if (rangeFields == null) {
            rangeFields = new ArrayList<RangeOption>();
            rangeFields.add(new RangeOption(this, formatPriceRange(0,500), "0", "500"));
            rangeFields.add(new RangeOption(this, formatPriceRange(500,1000), "500", "1000"));
            rangeFields.add(new RangeOption(this, formatPriceRange(1000,2000), "1000", "2000"));
            rangeFields.add(new RangeOption(this, formatPriceRange(2000,0), "2000", "0"));
        }
        return rangeFields;
    }


}
