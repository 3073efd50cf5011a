/*
 * Forwards a click on the view it is attached to to OffersFragment.onAcceptOffer, ignoring the
 * clicked view.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final OffersFragment owner;

    AcceptClickListener(OffersFragment offersFragment) {
        owner = offersFragment;
    }

    @Override
    public void onClick(View view) {
        owner.onAcceptOffer();
    }
}
