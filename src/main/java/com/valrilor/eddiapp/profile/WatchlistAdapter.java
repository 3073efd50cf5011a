/*
 * Builds watchlist rows for a WatchlistFragment, rebinding a recycled view only when its tagged
 * listing differs. The thumbnail loads with a default-image placeholder. A listing with offers
 * that accepts offers gets a starburst, whose WatchlistOfferClickListener starts
 * MakeOfferActivity. Other listings show the price in bold with the status text taken from the
 * fragment's appResources.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.WatchListing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

class WatchlistAdapter extends ArrayAdapter<WatchListing>
{
	public WatchlistAdapter(WatchlistFragment fragment, Context context, int textViewResourceId)
	{
		super(context, textViewResourceId);
		this.fragment = fragment;
	}
	
	final WatchlistFragment fragment;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		final WatchListing listing = getItem(position);
		if (convertView == null)
		{
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			view = inflater.inflate(R.layout.inflatable_watchlist_listing, null);
		}
		else
			view = convertView;
		// An equal listing already on the view skips all binding below.
		if (!listing.equals(view.getTag()))
		{
			view.setTag(listing);
			ImageView imageView = (ImageView)view.findViewById(R.id.listview_listing_imageview);
			try
			{
				String url = listing.getImageThummnailURLs()[0];
				// A null first URL skips the load call entirely. Only an exception, such as a
				// missing or empty array, sets the default image.
				if (url != null)
					ImageDisplayHelper.loadImageWithPlaceholder(url, imageView, R.drawable.user_profile_default, fragment.getActivity());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				imageView.setImageResource(R.drawable.user_profile_default);
			}
			// For example, 3 offers on an offerable listing show the starburst, and the price
			// field says to tap it. 0 offers, or a listing that is not offerable, shows the price
			// and status instead.
			if (listing.getOfferCount() == 0 || !listing.isOfferable())
			{
				((TextView)view.findViewById(R.id.listview_listing_tv_description)).setText(listing.getTitle() + " " + listing.getDescription());
				((TextView)view.findViewById(R.id.listview_listing_tv_price)).setText(TextFormats.boldLabelWithValue(TextFormats.formatCurrency(listing.getListingPrice()), "- " + listing.getStatusText(fragment.appResources)));
				// Hidden explicitly, because a recycled view may have had its starburst shown.
				view.findViewById(R.id.listview_listing_offers_starburst).setVisibility(View.GONE);
			}
			else
			{
				((TextView)view.findViewById(R.id.listview_listing_tv_description)).setText(listing.getTitle() + " " + listing.getDescription());
				((TextView)view.findViewById(R.id.listview_listing_tv_price)).setText("Tap starburst for offers");
				View starburstView = view.findViewById(R.id.listview_listing_offers_starburst);
				starburstView.setVisibility(View.VISIBLE);
				// The listener keeps the position from bind time and is replaced only when a
				// different listing is bound.
				starburstView.setOnClickListener(new WatchlistOfferClickListener(this, position));
			}
		}
		return view;
	}
}
