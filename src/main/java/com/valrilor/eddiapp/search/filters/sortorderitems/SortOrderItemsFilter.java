/*
 * Sort-order-only filter that inherits the toggle and the single "SortOrder" config from
 * SortOrderFilter. It supplies its own product type id and maps checked to PriceAsc and unchecked
 * to PriceDesc.
 */
package com.valrilor.eddiapp.search.filters.sortorderitems;

import com.valrilor.eddiapp.net.dto.ListingSortOrder;
import com.valrilor.eddiapp.search.filters.sortorder.SortOrderFilter;

public class SortOrderItemsFilter extends SortOrderFilter {

    @Override
    protected String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000001";
    }

    @Override
    protected int getAsc() {
        return ListingSortOrder.PriceAsc.ordinal();
    }

    @Override
    protected int getDesc() {
        return ListingSortOrder.PriceDesc.ordinal();
    }

    @Override
    public boolean isContentReady() {
        return false;
    }
}
