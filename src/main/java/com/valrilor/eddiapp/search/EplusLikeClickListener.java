/*
 * Handles a tap on a listing's like button by storing that button in the adapter's fragment and
 * then asking the fragment to like the listing, so the like result can update that same button.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.net.dto.Listing;

class EplusLikeClickListener implements View.OnClickListener {
	final EplusListingAdapter adapter;
	private final ButtonImageView likeButton;
	private final Listing listing;
	EplusLikeClickListener(EplusListingAdapter adapter, ButtonImageView likeButton, Listing listing){
		this.adapter = adapter;
		this.likeButton = likeButton;
		this.listing = listing;
	}
	@Override public void onClick(View v) {
		adapter.fragment.likeButton = likeButton;
		adapter.fragment.likeListing(listing.getListingId());	
	}
}
