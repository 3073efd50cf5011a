/*
 * Supplies four lot-size ranges in square feet for a range filter, along with the config names
 * "LotSizeMin" and "LotSizeMax" and the title shown when nothing is selected.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.filter.RangeFilter;
import com.valrilor.eddiapp.postlisting.filter.RangeOption;

import java.util.ArrayList;
import java.util.List;

public class LotSizeRangeFilter extends RangeFilter {

    private static final String formatRangeLabel(int start, int end) {
        // An end of 0 marks an open range: (2400, 0) gives "2400+ SQFT LOT SIZE", while (0, 1600)
        // gives "0 - 1600 SQFT LOT SIZE".
        if (end == 0) {
            return String.format("%d+ SQFT LOT SIZE", start);
        } else {
            return String.format("%d - %d SQFT LOT SIZE", start, end);
        }
    }

    List<RangeOption> rangeFields;

    @Override
    public String getMaxPropertyName() {
        return "LotSizeMax";
    }

    @Override
    public String getMinPropertyName() {
        return "LotSizeMin";
    }

    @Override
    public String getNoneSelectedTitle() {
        return "LOT SIZE";
    }

    @Override
    public String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000002";
    }

    @Override
    public List<RangeOption> getRangeFields() {
        // Built once and cached; adjacent ranges share a bound, e.g. 1600 ends the first range and
        // starts the second.
        if (rangeFields == null) {
            rangeFields = new ArrayList<RangeOption>();
            rangeFields.add(new RangeOption(this, formatRangeLabel(0,1600), "0", "1600"));
            rangeFields.add(new RangeOption(this, formatRangeLabel(1600,1800), "1600", "1800"));
            rangeFields.add(new RangeOption(this, formatRangeLabel(1800,2400), "1800", "2400"));
            rangeFields.add(new RangeOption(this, formatRangeLabel(2400,0), "2400", "0"));
        }
        return rangeFields;
    }


}
