/*
 * Forwards a click on the view it is attached to to OffersFragment.onDeclineOffer, ignoring the
 * clicked view.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class DeclineClickListener implements View.OnClickListener {
    final OffersFragment owner;

    DeclineClickListener(OffersFragment offersFragment) {
        owner = offersFragment;
    }

    @Override
    public void onClick(View view) {
        owner.onDeclineOffer();
    }
}
