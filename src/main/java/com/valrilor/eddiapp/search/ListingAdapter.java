/*
 * Binds search listings into inflatable_search_listing rows for a search results fragment. Each
 * row shows a thumbnail with a load spinner, the title and description, a formatted price, a like
 * button wired to LikeClickListener2, and a distance label or a divider. The listing is stored as
 * the view's tag, so a recycled row that already shows the same listing is returned without
 * rebinding.
 */
package com.valrilor.eddiapp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.views.SpinnerManager;

class ListingAdapter extends ArrayAdapter<Listing> {
	final SearchResultsBaseFragment fragment;
	public ListingAdapter(SearchResultsBaseFragment fragment, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.fragment = fragment;
	}

	@Override public View getView(int position, View current_view, ViewGroup parent) {
		Listing current_listing = getItem(position);
		if (current_view == null) {
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			current_view = inflater.inflate(R.layout.inflatable_search_listing, null);
		}
		// Rebinding depends only on the tag. A row already tagged with an equal listing keeps
		// whatever image and state it has.
		if (!current_listing.equals(current_view.getTag())) {
			current_view.setTag(current_listing);

			ImageView image = (ImageView) current_view.findViewById(R.id.listview_listing_imageview);
			image.setImageResource(R.drawable.icon_header_listings);
			RelativeLayout spinnerContainer = (RelativeLayout) current_view.findViewById(R.id.product_image_load_spinner_container);
			// An empty or null array from getImageThummnailURLs throws here. The catch then loads
			// a null URL and hides the spinner, so the spinner is hidden on both paths.
			try {
				fragment.showSpinner(spinnerContainer);
				ImageDisplayHelper.loadCroppedCornersImage(current_listing.getImageThummnailURLs()[0], image, fragment.getActivity());
				SpinnerManager.hideSpinnerImmediately(spinnerContainer);
			} catch (Exception e) {
				e.printStackTrace();
				ImageDisplayHelper.loadCroppedCornersImage(null, image, fragment.getActivity());
				SpinnerManager.hideSpinnerImmediately(spinnerContainer);
			}

			TextView txtDescription = (TextView) current_view.findViewById(R.id.listview_listing_tv_description);
			txtDescription.setText(current_listing.getTitle() + " " + current_listing.getDescription());

			TextView price = (TextView) current_view.findViewById(R.id.listview_listing_tv_price);
			price.setText(TextFormats.formatCurrency(current_listing.getListingPrice()));

			ButtonImageView like_button = (ButtonImageView) current_view.findViewById(R.id.btn_like);

			like_button.setImageResource(current_listing.isLiked() ? R.drawable.btn_like : R.drawable.btn_unlike);
			// This call sets the image last, so getListingLikedStatus decides which like drawable
			// shows.
			like_button.setImageResource(!current_listing.getListingLikedStatus() ? R.drawable.btn_unlike : R.drawable.btn_like);
			like_button.setOnClickListener(new LikeClickListener2(this, like_button, current_listing));
			
			String distanceSearchLabel = current_listing.getDistanceSearchLabel();
			// Every branch sets both the divider and the distance container, so a recycled row
			// never keeps visibility from its previous position. With no label, position 0 hides
			// the divider and every later row shows it. With a label, the divider is always hidden
			// and the container is shown.
			if (distanceSearchLabel != null) { 
				current_view.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.GONE);
				
				current_view.findViewById(R.id.search_listing_distance_container).setVisibility(View.VISIBLE);
				((TextView) current_view.findViewById(R.id.search_listing_fragment_distance_TextView_ID)).setText(distanceSearchLabel);
			} else {
				if (position != 0)
					current_view.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.VISIBLE);
				else 
					current_view.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.GONE);
				
				current_view.findViewById(R.id.search_listing_distance_container).setVisibility(View.GONE);
			}
		}

		return current_view;
	}
}
