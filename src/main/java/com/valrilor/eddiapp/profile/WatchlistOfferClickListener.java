/*
 * Handles a tap on a watchlist starburst. It looks up the item at the stored position in the
 * fragment's adapter and starts MakeOfferActivity with an intent built for that listing.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.offers.MakeOfferActivity;

class WatchlistOfferClickListener implements View.OnClickListener
{
	WatchlistOfferClickListener(WatchlistAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	final WatchlistAdapter adapter;
	
	private final int position;
	
	@Override
	public void onClick(View v)
	{
		// The item is read at click time from the fragment's adapter and cast to Listing.
		Listing listing = (Listing)adapter.fragment.getAdapter().getItem(position);
		adapter.fragment.startActivity(MakeOfferActivity.createIntent(adapter.fragment.getActivity(), listing));
	}
}
