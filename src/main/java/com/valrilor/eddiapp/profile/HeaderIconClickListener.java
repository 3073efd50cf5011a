/*
 * Handles taps on the messages header icon by restarting loader 16 with the listing callback,
 * which fetches the thread's listing and opens its detail screen.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class HeaderIconClickListener implements View.OnClickListener {

    final MessageThreadFragment fragment;

    public HeaderIconClickListener(MessageThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.restartLoader2(16, null, fragment.listingLoaderCallback);
    }
}
