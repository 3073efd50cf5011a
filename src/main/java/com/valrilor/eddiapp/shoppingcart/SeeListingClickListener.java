/*
 * Handles the receipt's see-listing button by starting the home, profile and listing detail
 * intents built by CartReceiptFragment, one after another, from that fragment.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.content.Intent;
import android.view.View;

class SeeListingClickListener implements View.OnClickListener {
    final CartReceiptFragment fragment;
    private final Intent homeIntent;
    private final Intent profileIntent;
    private final Intent detailIntent;

    SeeListingClickListener(CartReceiptFragment fragment, Intent home, Intent profile, Intent detail) {
        this.fragment = fragment;
        this.homeIntent = home;
        this.profileIntent = profile;
        this.detailIntent = detail;
    }

    @Override
    public void onClick(View view) {
        // Order matters here, because the detail intent is started last.
        fragment.startActivity(homeIntent);
        fragment.startActivity(profileIntent);
        fragment.startActivity(detailIntent);
    }
}
