/*
 * Builds watchlist rows for a WatchlistFragment from WatchListing items. Each row view is tagged
 * with the listing it shows, and a recycled view is rebound only when its tag is a different
 * listing. A listing with offers that accepts offers gets a starburst, whose
 * ListingOfferClickListener opens MakeOfferFragment. Other listings show their title, description
 * and price.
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

class ListingAdapter extends ArrayAdapter<WatchListing>
{
	public ListingAdapter(WatchlistFragment fragment, Context context, int textViewResourceId)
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
		// A new row is inflated only when there is no view to recycle. Otherwise the recycled view
		// is reused.
		if (convertView == null)
		{
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			view = inflater.inflate(R.layout.inflatable_watchlist_listing, null);
		}
		else
			view = convertView;
		// If the view already shows an equal listing, binding is skipped entirely, so every field
		// below changes only when the listing changes.
		if (!listing.equals(view.getTag()))
		{
			view.setTag(listing);
			ImageView imageView = (ImageView)view.findViewById(R.id.listview_listing_imageview);
			// The header icon is set first, so a recycled row does not keep the previous listing's
			// picture.
			imageView.setImageResource(R.drawable.icon_header_listings);
			try
			{
				// A missing or empty thumbnail array throws here. The catch then calls
				// loadPlainImage with null instead of a URL.
				ImageDisplayHelper.loadPlainImage(listing.getImageThummnailURLs()[0], imageView, fragment.getActivity());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				ImageDisplayHelper.loadPlainImage(null, imageView, fragment.getActivity());
			}
			// For example, 2 offers on an offerable listing take the starburst branch. 0 offers,
			// or a listing that is not offerable, takes the plain branch.
			if (listing.getOfferCount() == 0 || !listing.isOfferable())
			{
				((TextView)view.findViewById(R.id.listview_listing_tv_description)).setText(new StringBuilder(String.valueOf(listing.getTitle())).append(" ").append(listing.getDescription()).toString());
				((TextView)view.findViewById(R.id.listview_listing_tv_description)).setMinLines(3);
				((TextView)view.findViewById(R.id.listview_listing_tv_price)).setText(TextFormats.formatCurrency(listing.getListingPrice()));
				// Hidden explicitly, because a recycled view may have had its starburst shown.
				view.findViewById(R.id.listview_listing_offers_starburst).setVisibility(View.GONE);
			}
			else
			{
				((TextView)view.findViewById(R.id.listview_listing_tv_description)).setText("Tap starburst for offers");
				((TextView)view.findViewById(R.id.listview_listing_tv_description)).setMinLines(1);
				((TextView)view.findViewById(R.id.listview_listing_tv_price)).setText(TextFormats.formatCurrency(listing.getListingPrice()));
				View starburstView = view.findViewById(R.id.listview_listing_offers_starburst);
				starburstView.setVisibility(View.VISIBLE);
				// The listener keeps the position from bind time. Because of the tag check, it is
				// replaced only when a different listing is bound.
				starburstView.setOnClickListener(new ListingOfferClickListener(this, position));
			}
		}
		return view;
	}
}
