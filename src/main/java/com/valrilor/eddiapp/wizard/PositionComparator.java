/*
 * Orders PageItemInfo objects by ascending position through the raw Comparator interface. compare
 * casts both arguments, so any other type throws ClassCastException.
 */
package com.valrilor.eddiapp.wizard;

import java.util.Comparator;

class PositionComparator implements Comparator {
    public int comparePositions(PageItemInfo lhs, PageItemInfo rhs) {
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Object object, Object object1) {
        return this.comparePositions((PageItemInfo) object, (PageItemInfo) object1);
    }

}
