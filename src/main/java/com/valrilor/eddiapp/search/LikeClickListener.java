/*
 * Handles a tap on a grid cell's like button: it records that button in
 * GridFragment.lastLikeButton, then asks the adapter's fragment to like the listing by its id.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.net.dto.Listing;

class LikeClickListener implements View.OnClickListener {
    final GridAdapter adapter;
    private final ButtonImageView likeButton;
    private final Listing listing;

    LikeClickListener(GridAdapter adapter, ButtonImageView likeButton, Listing listing) {
        this.adapter = adapter;
        this.likeButton = likeButton;
        this.listing = listing;
    }

    @Override
    public void onClick(View v) {
        // Stored before likeListing runs, so the button is already in place while the like is
        // handled.
        GridFragment.lastLikeButton = likeButton;
        adapter.fragment.likeListing(listing.getListingId());
    }
}
