/*
 * Title step for an item listing, supplying the item-title heading and the missing-title error
 * strings, with content never reported ready.
 */
package com.valrilor.eddiapp.postlisting.category;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.TitleStepFragment;

public class TitleStep extends TitleStepFragment {
    public TitleStep() { }

    @Override
    protected int getTitleMissingError() {
        return R.string.list_item_error_item_title;
    }

    @Override
    protected int getTitleTitle() {
        return R.string.list_item_item_title;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

}
