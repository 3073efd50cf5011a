/*
 * Listing wizard field whose title is the list_rental_listed string; isContentReady always reports
 * false.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.ListingItemFragment;

public class RentalListedField extends ListingItemFragment {

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getTitle() {
        return R.string.list_rental_listed;
    }
}
