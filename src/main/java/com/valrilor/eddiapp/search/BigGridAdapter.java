/*
 * Binds each search listing into a tablet big-grid cell. getView inflates a cell or reuses one,
 * and rebinds it only when its tag holds a different listing. Rebinding puts a placeholder icon in
 * the image view, shows the fragment's overlay on the spinner container, loads the first thumbnail
 * URL with cropped corners and hides the spinner. If any of those steps throws, null is loaded
 * into the image instead.
 */
package com.valrilor.eddiapp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.SpinnerManager;

class BigGridAdapter extends ArrayAdapter<Listing> {
	final BigGridFragment fragment;

	public BigGridAdapter(final BigGridFragment fragment, final Context context, final int resourceId) {
		super(context, resourceId);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Listing listing = getItem(position);
		if (convertView == null) {
			LayoutInflater li = fragment.getActivity().getLayoutInflater();
			convertView = li.inflate(R.layout.inflatable_search_big_grid_listing, null);
		}
		// The tag remembers the listing last bound to this cell. When a recycled view already
		// shows an equal listing, the image is not loaded again.
		if (!listing.equals(convertView.getTag())) {
			convertView.setTag(listing);
			ImageView img = (ImageView) convertView.findViewById(R.id.listview_listing_imageview);
			img.setImageResource(R.drawable.icon_header_listings);
			RelativeLayout container = (RelativeLayout) convertView.findViewById(R.id.product_image_load_spinner_container);
			try {
				fragment.showTransparentOverlay(container);
				ImageDisplayHelper.loadCroppedCornersImage(listing.getImageThummnailURLs()[0], img, fragment.getActivity());
				SpinnerManager.hideSpinnerImmediately(container);
			} catch (Exception e) {
				e.printStackTrace();
				SpinnerManager.hideSpinnerImmediately(container);
				ImageDisplayHelper.loadCroppedCornersImage(null, img, fragment.getActivity());
			}
		}
		return convertView;
	}
}
