/*
 * Price step for an item listing, titled with the asking-price string; its content is never
 * reported ready.
 */
package com.valrilor.eddiapp.postlisting.category;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.PriceFragment;

public class PriceStep extends PriceFragment {
    public PriceStep() { }

    @Override
    protected int getPriceTitle() {
        return R.string.list_item_asking_price;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }
}
