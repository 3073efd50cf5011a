/*
 * Handles a tap on a watchlist starburst. At click time it looks up the item at the stored
 * position in the fragment's adapter, puts it in a MakeOfferFragment listing bundle, and presents
 * that fragment through the base activity with a ViewFactory labelled "make offer".
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.offers.MakeOfferFragment;
import com.valrilor.eddiapp.views.ViewFactory;

class ListingOfferClickListener implements View.OnClickListener
{
	ListingOfferClickListener(ListingAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	final ListingAdapter adapter;
	
	private final int position;
	
	@Override
	public void onClick(View v)
	{
		// The item is read from the fragment's adapter at click time, not from the adapter that
		// bound the row, and is cast to Listing.
		Listing listing = (Listing)adapter.fragment.getAdapter().getItem(position);
		AbstractBaseFragment offerFragment = new MakeOfferFragment();
		offerFragment.setArguments(MakeOfferFragment.createListingBundle(listing));
		adapter.fragment.getAbstractBaseActivity().presentFragment(offerFragment, new ViewFactory("make offer"));
	}
}
