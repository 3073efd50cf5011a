/*
 * Binds the user's listings for the tablet layout: thumbnail, title with description, formatted
 * price, new-offer count and type. Views are recycled, and the tag holds the listing last bound,
 * so a row already showing the same listing is not rebound.
 */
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

// Adapter for the user's own listings, with their new offer counts
class ListingOffersAdapter extends ArrayAdapter<Listing> {
	final MyListingsFragment fragment;

	public ListingOffersAdapter(MyListingsFragment fragment, final Context context,
			final int layout) {
		super(context, layout);
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, final View convView,
			final ViewGroup parent) {
		View ret = convView;
		Listing lisitng = this.getItem(position);
		if (convView == null) {
			// Inflate only if there's nothing
			ret = fragment.getActivity().getLayoutInflater().inflate(R.layout.inflatable_mylistings_listing, null);
		}
		if (!lisitng.equals(ret.getTag())) {
			// Different item: rebind the view
			ret.setTag(lisitng);
			ImageView imgView = (ImageView) ret
					.findViewById(R.id.listview_listing_imageview);
			// A default icon is set before the thumbnail is requested.
			imgView.setImageResource(R.drawable.icon_header_listings);
			// A null or empty thumbnail array throws here. The exception is printed, and the
			// helper is then called with a null URL instead.
			try {
				ImageDisplayHelper.loadCroppedCornersImage(lisitng.getImageThummnailURLs()[0], imgView, fragment.getActivity());
			} catch (Exception e) {
				e.printStackTrace();
				ImageDisplayHelper.loadCroppedCornersImage(null, imgView, fragment.getActivity());
			}
			TextView textView = (TextView) ret
					.findViewById(R.id.listview_listing_tv_description);
			// Title and description share one text view, separated by a single space.
			textView.setText(lisitng.getTitle() + " " +lisitng.getDescription());
			textView = (TextView) ret
					.findViewById(R.id.listview_listing_tv_price);
			textView.setText(TextFormats.formatCurrency(lisitng.getListingPrice()));
			
			// Any count other than one takes the plural: 0 gives "0 offers", 1 gives "1 offer", 3
			// gives "3 offers".
			if(lisitng.getListingNewOfferCount()!=1){
				textView = (TextView) ret
						.findViewById(R.id.listview_listing_tv_offers);
				textView.setText(new StringBuilder().append(
						lisitng.getListingNewOfferCount()).append(" offers")
						+ "");
			}else{
				textView = (TextView) ret
						.findViewById(R.id.listview_listing_tv_offers);
				textView.setText(new StringBuilder().append(
						lisitng.getListingNewOfferCount()).append(" offer")
						+ "");				
			}
			
			textView = (TextView) ret.findViewById(R.id.listview_listing_tv_type);
			textView.setText(lisitng.getTypeString() );
		}
		return ret;
	}
}
