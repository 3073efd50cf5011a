/*
 * Decides what pressing the unlist control does, going by the listing's count of new offers rather
 * than its total offer count.
 */
package com.valrilor.eddiapp.browse;

import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.rollup.RollupStateListener;

import java.util.Locale;

/**
 * Asks the user to handle pending offers before unlisting; otherwise unlists right away.
 */
class UnlistClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    UnlistClickListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // With one or more new offers, a CANCEL/OFFERS dialog appears whose callback is
        // ManageOffersCallback; with zero, completeListing runs at once.
        if ((fragment.listing.getListingNewOfferCount()) > 0) {
            final String message = String.format("You have offers on this listing. Please accept/decline them before unlisting your item.");
            final RollupStateListener callback = new ManageOffersCallback(UnlistClickListener.this);
            // Locale.US keeps the uppercase text the same whatever the device locale. format has
            // no arguments, so the message passes through unchanged.
            final ChoiceRollup choiceRollup = new ChoiceRollup(message.toUpperCase(Locale.US),
                    "CANCEL", "OFFERS", callback);
            ((AbstractBaseActivity)fragment.getActivity()).showDialog(choiceRollup, false, true);
        } else {
            fragment.completeListing(view);
        }
    }

}
