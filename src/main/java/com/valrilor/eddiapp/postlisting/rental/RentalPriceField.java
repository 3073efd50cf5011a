/*
 * Rental price field that uses the asking price string as its title; isContentReady always reports
 * false.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.PriceFragment;

public class RentalPriceField extends PriceFragment {

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getPriceTitle() {
        return R.string.list_item_property_asking_price;
    }
}
