/*
 * Binds listings into phone grid cells, reusing a cell without rebinding when its tag already
 * holds an equal listing. Rebinding sets a placeholder icon, overlays the spinner container, loads
 * the first full image URL with cropped corners and hides the spinner; if any step throws, null is
 * loaded instead. When the cell has a like button, its image follows the listing's liked state,
 * and a tap goes through LikeClickListener to the fragment.
 */
package com.valrilor.eddiapp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.SpinnerManager;

class GridAdapter extends ArrayAdapter<Listing> {
	final GridFragment fragment;

	public GridAdapter(final GridFragment fragment, final Context context, final int resourceId) {
		super(context, resourceId);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final Listing listing = getItem(position);
		if (row == null) {
			LayoutInflater li = fragment.getActivity().getLayoutInflater();
			row = li.inflate(R.layout.inflatable_search_grid_listing, null);
		}
		// Skipping the bind for an equal tag avoids reloading the image each time a recycled cell
		// comes back for the same listing.
		if (!listing.equals(row.getTag())) {
			row.setTag(listing);
			ImageView image = (ImageView) row.findViewById(R.id.listview_listing_imageview);
			image.setImageResource(R.drawable.icon_header_listings);
			RelativeLayout spinnerContainer = (RelativeLayout) row.findViewById(R.id.product_image_load_spinner_container);
			try {
				fragment.showTransparentOverlay(spinnerContainer);
				ImageDisplayHelper.loadCroppedCornersImage(listing.getImageURLs()[0], image, fragment.getActivity());
				SpinnerManager.hideSpinnerImmediately(spinnerContainer);
			} catch (Exception e) {
				e.printStackTrace();
				ImageDisplayHelper.loadCroppedCornersImage(null, image, fragment.getActivity());
				SpinnerManager.hideSpinnerImmediately(spinnerContainer);
			}

			final ButtonImageView likeButton = (ButtonImageView) row.findViewById(R.id.btn_like);

			if (likeButton != null) {
				int imageId = listing.isLiked() ? R.drawable.btn_like : R.drawable.btn_unlike;
				likeButton.setImageResource(imageId);
				// This second choice, from getListingLikedStatus, is the image that remains, since
				// it replaces the one set from isLiked.
				imageId = listing.getListingLikedStatus() ? R.drawable.btn_like : R.drawable.btn_unlike;
				likeButton.setImageResource(imageId);
				// A new listener is attached on each bind, so a recycled button reports the
				// listing it currently shows.
				likeButton.setOnClickListener(new LikeClickListener(this, likeButton, listing));
			}
		}
		return row;
	}
}
