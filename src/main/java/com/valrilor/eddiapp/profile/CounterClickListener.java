/*
 * Forwards a click on the view it is attached to to OffersFragment.onCounterOffer, ignoring the
 * clicked view.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class CounterClickListener implements View.OnClickListener {
    final OffersFragment owner;

    CounterClickListener(OffersFragment offersFragment) {
        owner = offersFragment;
    }

    @Override
    public void onClick(View view) {
        owner.onCounterOffer();
    }
}
