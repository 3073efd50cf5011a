/*
 * Carries on from the unlist click's offers dialog. When the rollup reports shown, the overlay is
 * cleared and ManageOfferActivity starts for the fragment's current listing; hiding does nothing.
 * The fragment is reached through the UnlistClickListener that created this callback.
 */
package com.valrilor.eddiapp.browse;

import android.content.Intent;

import com.valrilor.eddiapp.offers.ManageOfferActivity;
import com.valrilor.eddiapp.rollup.RollupStateListener;

class ManageOffersCallback implements RollupStateListener {

    final UnlistClickListener unlistClickListener;

    ManageOffersCallback(final UnlistClickListener unlistClickListener) {
        this.unlistClickListener = unlistClickListener;
    }

    @Override
    public void onShown() {
        unlistClickListener.fragment.clearOverlay();
        final Intent intent = ManageOfferActivity.createIntent(unlistClickListener.fragment.getActivity(), unlistClickListener.fragment.listing);
        unlistClickListener.fragment.startActivity(intent);
    }

    @Override
    public void onHidden() {

    }

}
