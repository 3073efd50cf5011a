/*
 * Binds Listing items into grid cells for a GridFragment. Each cell shows a thumbnail, the title
 * with the description, a formatted price, badges, a like button and a distance header. A cell is
 * rebound only when its tag differs from the listing at its position, so an unchanged recycled
 * cell skips all of the binding work. Like presses go through ListingLikeClickListener back to the
 * fragment's likeListing.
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

class ListingGridAdapter extends ArrayAdapter<Listing> {
	
	final GridFragment fragment;
	
	public ListingGridAdapter(GridFragment fragment2,
			Context applicationContext, int inflatableSearchListing) {
        super(applicationContext, inflatableSearchListing);
		this.fragment = fragment2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Listing l = getItem(position);
		
		if (v == null) {
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			v = inflater.inflate(R.layout.inflatable_search_grid_listing, null);
		}
		// The tag holds the listing last bound to this view, and equals on the listing decides
		// whether a recycled view already shows it. A freshly inflated view has a null tag, so it
		// is always bound.
		if (!l.equals(v.getTag())){
	        v.setTag(l);
			ImageView li = (ImageView) v.findViewById(R.id.listview_listing_imageview);
			// The placeholder is set first so that a recycled view does not keep the previous
			// listing's picture while the new one loads.
			li.setImageResource(R.drawable.icon_header_listings); // Place holder

			//SET IMAGE
            final RelativeLayout productSpinnerContainer = (RelativeLayout) v.findViewById(R.id.product_image_load_spinner_container);
            try {
            	fragment.showTransparentOverlay(productSpinnerContainer);
        		// Only the first thumbnail URL is used. A null or empty array throws here and
        		// lands in the catch, which hides the spinner and passes null to the same helper
        		// instead.
        		ImageDisplayHelper.loadCroppedCornerImage(l.getImageThummnailURLs()[0] , li, fragment.getActivity());
                SpinnerManager.hideSpinnerImmediately(productSpinnerContainer);
			} catch (Exception e) {
				e.printStackTrace();
                SpinnerManager.hideSpinnerImmediately(productSpinnerContainer);
        		ImageDisplayHelper.loadCroppedCornerImage(null , li, fragment.getActivity());
			}
			
			TextView descriptionText = ((TextView) v.findViewById(R.id.listview_listing_tv_description));
			// String.valueOf turns a null title into the text null, and StringBuilder.append does
			// the same for a null description.
			descriptionText.setText(new StringBuilder(String.valueOf(l.getTitle())).append(" ").append(l.getDescription()));
			TextView priceText = ((TextView) v.findViewById(R.id.listview_listing_tv_price));
			priceText.setText(TextFormats.formatCurrency(l.getListingPrice()));
			Badge.showBadges(fragment.getActivity(), l, (LinearLayout)v.findViewById(R.id.product_container_eplus));
			ButtonImageView likeB = (ButtonImageView) v.findViewById(R.id.btn_like);
	        likeB.setImageResource(l.isLiked() ? R.drawable.btn_like : R.drawable.btn_unlike);
			// This second call decides the icon, because it overrides the isLiked result set on
			// the line before.
			likeB.setImageResource(l.getListingLikedStatus()?R.drawable.btn_like:R.drawable.btn_unlike);
			likeB.setOnClickListener(new ListingLikeClickListener(this, likeB, l));
			
			//IF SEARCH IS ACTIVE UPDATE THE DIVIDER LABEL
			String distLabel = l.getDistanceSearchLabel();
			
			//SET DEFAULT
			v.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.GONE);
			v.findViewById(R.id.search_listing_distance_container).setVisibility(View.GONE);
			
			// Position 0 gets the distance header with a fixed label and no divider. Every later
			// position gets a divider and no header unless the listing has its own label.
			if(position == 0){
				//FIRST ITEM DEFAULT LISTING TO BE DISPLAYED 5 MILES
				v.findViewById(R.id.search_listing_distance_container).setVisibility(View.VISIBLE);
				((TextView)v.findViewById(R.id.search_listing_fragment_distance_TextView_ID)).setText("5 Miles Away");
			}
			else{
				v.findViewById(R.id.search_listing_fragment_dividier_ImageView_ID).setVisibility(View.VISIBLE);
			}
			
			
			// A non-null distance label shows the header at any position, and on position 0 it
			// replaces the fixed text.
			if(distLabel != null){
				v.findViewById(R.id.search_listing_distance_container).setVisibility(View.VISIBLE);
				((TextView)v.findViewById(R.id.search_listing_fragment_distance_TextView_ID)).setText(distLabel);
			}
			
		}
		return v;
	}
}
