/*
 * Binds search listings into rows of the inflatable_search_listing layout for a search results
 * fragment. Each row shows the listing image with a load spinner, the title and description, a
 * formatted price, badges, a like button wired to EplusLikeClickListener, and a distance label or
 * a divider. The listing is stored as the view's tag, which lets a recycled row skip rebinding
 * when it already shows the same listing.
 */
package com.valrilor.eddiapp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.views.SpinnerManager;

class EplusListingAdapter extends ArrayAdapter<Listing> {
	final SearchResultsBaseFragment fragment;
	public EplusListingAdapter(SearchResultsBaseFragment fragment, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.fragment = fragment;
	}

	@Override public View getView(int position, View current_view, ViewGroup parent) {
		Listing current_listing = getItem(position);
		if (current_view == null) {
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			current_view = inflater.inflate(R.layout.inflatable_search_listing, null);
		}
		// A row is rebound when it holds a different listing, or when
		// ImageDisplayHelper.hasOperation returns false for it. Only a row showing an equal
		// listing, with that call true, is returned untouched.
		if (!current_listing.equals(current_view.getTag()) || !ImageDisplayHelper.hasOperation(current_view)) {
			current_view.setTag(current_listing);

			ImageView image = (ImageView) current_view.findViewById(R.id.listview_listing_imageview);
			image.setImageResource(R.drawable.icon_header_listings);
			RelativeLayout spinnerContainer = (RelativeLayout) current_view.findViewById(R.id.product_image_load_spinner_container);
			// Any exception here falls to the catch, including one from an empty or null array
			// returned by getImageURLs. The catch hides the spinner and loads a null URL into the
			// image view.
			try {
				fragment.showSpinner(spinnerContainer);
				ImageDisplayHelper.loadCroppedCornerImage(current_listing.getImageURLs()[0], image, fragment.getActivity());
				SpinnerManager.hideSpinnerImmediately(spinnerContainer);
			} catch (Exception e) {
				e.printStackTrace();
				SpinnerManager.hideSpinnerImmediately(spinnerContainer);
				ImageDisplayHelper.loadCroppedCornerImage(null, image, fragment.getActivity());
			}

			TextView txtDescription = (TextView) current_view.findViewById(R.id.listview_listing_tv_description);
			txtDescription.setText(current_listing.getTitle() + " " + current_listing.getDescription());


			TextView price = (TextView) current_view.findViewById(R.id.listview_listing_tv_price);
			price.setText(TextFormats.formatCurrency(current_listing.getListingPrice()));

			LinearLayout llBadgeContainer = (LinearLayout) current_view.findViewById(R.id.product_container_eplus);
			Badge.showBadges(fragment.getActivity(), current_listing, llBadgeContainer);
			
			ButtonImageView like_button = (ButtonImageView) current_view.findViewById(R.id.btn_like);

			like_button.setImageResource(current_listing.isLiked() ? R.drawable.btn_like : R.drawable.btn_unlike);
			// This call sets the image last, so getListingLikedStatus decides which like drawable
			// shows.
			like_button.setImageResource(!current_listing.getListingLikedStatus() ? R.drawable.btn_unlike : R.drawable.btn_like);
			// A new listener on each bind ties the click to the listing now in this row, not to
			// the one a recycled view showed before.
			like_button.setOnClickListener(new EplusLikeClickListener(this, like_button, current_listing));

			String distanceSearchLabel = current_listing.getDistanceSearchLabel();
			// Both the divider and the distance container are hidden first, because a recycled row
			// may still show them from an earlier position.
			current_view.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.GONE);
			current_view.findViewById(R.id.search_listing_distance_container).setVisibility(View.GONE);
			
			// the first listing always shows "5 Miles Away", the others show a divider
			if (position == 0) {
				current_view.findViewById(R.id.search_listing_distance_container).setVisibility(View.VISIBLE);
				((TextView) current_view.findViewById(R.id.search_listing_fragment_distance_TextView_ID)).setText("5 Miles Away");
			} else {
				current_view.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.VISIBLE);
			}			
			
			// A label overrides the fixed text. Position 0 with the label "Near you" shows "Near
			// you". Position 3 with a label shows the divider and the label container together.
			if (distanceSearchLabel != null) {
				current_view.findViewById(R.id.search_listing_distance_container).setVisibility(View.VISIBLE);
				((TextView) current_view.findViewById(R.id.search_listing_fragment_distance_TextView_ID)).setText(distanceSearchLabel);
			} 
		}

		return current_view;
	}

}
