/*
 * Click listener for a grid cell's like button that records the button in the static
 * GridFragment.lastLikeButton, which all instances share, and then asks the adapter's fragment to
 * like the listing by its id.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.net.dto.Listing;

class ListingLikeClickListener implements View.OnClickListener {
	
	private final ButtonImageView likeButton;
	private final Listing listing;
	final ListingGridAdapter adapter;

	ListingLikeClickListener(ListingGridAdapter adapter, ButtonImageView likeB,
			Listing l) {
		this.adapter = adapter;
		likeButton = likeB;
		listing = l;
	}

	@Override
	public void onClick(View view) {
		GridFragment.lastLikeButton =likeButton;
		this.adapter.fragment.likeListing(listing.getListingId());
	}

}
