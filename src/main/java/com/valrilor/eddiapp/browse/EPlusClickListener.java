/*
 * Click handler that starts EPlusActivity for fragment.listing. It reads the listing at click
 * time, so it opens whatever listing is bound when the button is tapped.
 */
package com.valrilor.eddiapp.browse;

import android.view.View;

import com.valrilor.eddiapp.browse.eplus.EPlusActivity;

/**
 * Opens the e+ badge store for the seller's listing.
 */
class EPlusClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    EPlusClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(EPlusActivity.newIntent(fragment.getActivity(), fragment.listing));
    }
}
