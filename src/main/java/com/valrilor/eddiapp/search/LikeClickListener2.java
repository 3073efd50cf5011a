/*
 * Handles a tap on a listing row's like button by storing that button in the adapter's fragment
 * and then asking the fragment to like the listing, so the result can update that button.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.net.dto.Listing;

class LikeClickListener2 implements View.OnClickListener {
	final ListingAdapter adapter;
	private final ButtonImageView likeButton;
	private final Listing listing;
	LikeClickListener2(ListingAdapter adapter, ButtonImageView likeButton, Listing listing){
		this.adapter = adapter;
		this.likeButton = likeButton;
		this.listing = listing;
	}
	@Override public void onClick(View v) {
		adapter.fragment.likeButton = likeButton;
		adapter.fragment.likeListing(listing.getListingId());	
	}
}
