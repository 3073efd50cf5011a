/*
 * Copies the DIY toggle's checked state into DiyItemsFilter.showDiyItems, which getConfigs reads
 * to decide whether to add the "ShowDIYItems" config.
 */
package com.valrilor.eddiapp.search.filters.diyitems;

import android.widget.CompoundButton;

class DiyItemsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DiyItemsFilter owner;

    DiyItemsCheckListener(DiyItemsFilter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.showDiyItems = b;
    }
}
