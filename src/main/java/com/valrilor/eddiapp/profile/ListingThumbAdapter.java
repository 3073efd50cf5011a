package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

// Adapter for the user's own listings
class ListingThumbAdapter extends ArrayAdapter<Listing> {
	/**
	 * Phone adapter. The row's tag holds the listing last bound to it.
	 */
	final MyListingsFragment fragment;

	public ListingThumbAdapter(MyListingsFragment fragment, final Context context, int layout) {
		super(context, layout);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, final View convView,
			final ViewGroup parent) {
		View ret = convView;
		Listing lisitng = this.getItem(position);
		if (convView == null) {
			// Inflate only if there's nothing
			ret = fragment.getActivity().getLayoutInflater().inflate(R.layout.inflatable_mylistings_listing, null);
		}
		// Equal listings skip rebinding, so Listing.equals decides whether a recycled row's text
		// and image are refreshed.
		if (!lisitng.equals(ret.getTag())) {
			// Different item: rebind the view
			ret.setTag(lisitng);
			ImageView imgView = (ImageView) ret.findViewById(R.id.listview_listing_imageview);
			// A null or empty thumbnail array throws here and falls back to the default image. A
			// null first URL shows the default image.
			try {
				if (lisitng.getImageThummnailURLs()[0] != null) {
					ImageDisplayHelper.loadImageWithPlaceholder(lisitng.getImageThummnailURLs()[0], imgView,
							R.drawable.user_profile_default,
							fragment.getActivity());
	
				} else {
					imgView.setImageResource(R.drawable.user_profile_default);
				}
			} catch (Exception e) {
				e.printStackTrace();
				imgView.setImageResource(R.drawable.user_profile_default);
			}
			TextView textView = (TextView) ret
					.findViewById(R.id.listview_listing_tv_description);
			// String concatenation turns a null title or description into the text "null".
			textView.setText(lisitng.getTitle() + " " +lisitng.getDescription());
			textView = (TextView) ret
					.findViewById(R.id.listview_listing_tv_price);
			textView.setText(TextFormats.formatCurrency(lisitng.getListingPrice()));
		}
		return ret;
	}
}
