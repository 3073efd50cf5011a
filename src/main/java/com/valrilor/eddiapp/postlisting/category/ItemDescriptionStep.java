/*
 * Description step for an item listing, supplying the item-description title and the
 * missing-description error strings; its content is never reported ready.
 */
package com.valrilor.eddiapp.postlisting.category;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.DescriptionFragment;

public class ItemDescriptionStep extends DescriptionFragment {

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getDescriptionMissingError() {
        return R.string.list_item_error_item_description;
    }

    @Override
    protected int getDescriptionTitle() {
        return R.string.list_item_item_description;
    }
}
