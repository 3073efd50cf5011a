package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Opens the offers only when the listing has at least one offer.
 */
class OffersClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    OffersClickListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Requires fragment.listing to be loaded. A count of zero ignores the click.
        if (fragment.listing.getListingTotalOfferCount() > 0) {
            fragment.onOffersClick(view);
        }
    }

}
