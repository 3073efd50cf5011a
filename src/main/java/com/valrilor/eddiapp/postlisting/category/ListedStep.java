/*
 * Final listed step for an item listing, with the item-listed title and content never reported
 * ready.
 */
package com.valrilor.eddiapp.postlisting.category;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.ListingItemFragment;

public class ListedStep extends ListingItemFragment {
    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getTitle() {
        return R.string.list_item_listed;
    }

}
