/*
 * Maps the sort toggle to a sort order on its SortOrderFilter: checked stores getAsc() and
 * unchecked stores getDesc(), which getConfigs then sends as "SortOrder".
 */
package com.valrilor.eddiapp.search.filters.sortorder;

import android.widget.CompoundButton;

class SortOrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SortOrderFilter owner;

    SortOrderCheckListener(SortOrderFilter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.sortOrder = b ? owner.getAsc() : owner.getDesc();
    }
}
