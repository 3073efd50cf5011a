/*
 * Binds Listing items to rows of the inflatable_mylistings_listing layout for ListingsFragment.
 * Each row shows the first thumbnail or a default drawable, the title and description joined by a
 * space, and the formatted listing price. Rows are recycled. The listing stored as a row's tag
 * lets a row that already shows the same listing skip rebinding.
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

class ListingsAdapter extends ArrayAdapter<Listing> {
    final ListingsFragment fragment;

    public ListingsAdapter(ListingsFragment listingsFragment, Context context, int i) {
        // The layout id only reaches ArrayAdapter's default view creation, which getView replaces
        // by inflating its own layout.
        super(context, i);
        fragment = listingsFragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Listing listing = (Listing) getItem(i);
        View view1 = view;
        if (view1 == null) {
            // The row is inflated with a null root, so the ListView supplies its layout params
            // when it attaches the row.
            view1 = fragment.getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.inflatable_mylistings_listing, null);
        }
        // Listing.equals decides the match, and a fresh row with no tag or a recycled row holding
        // another listing is fully rebound. For example, title "Bike" and description "Red" become
        // "Bike Red", and a null title shows as "null".
        if (!listing.equals(view1.getTag())) {
            view1.setTag(listing);
            ImageView imageview = (ImageView) view1.findViewById(R.id.listview_listing_imageview);
            // A null or empty thumbnail array throws inside the try and falls back to the default
            // image. A null first entry skips the load and shows the default image.
            try {
                if (listing.getImageThummnailURLs()[0] != null) {
                    ImageDisplayHelper.loadImageWithPlaceholder(listing.getImageThummnailURLs()[0], imageview, R.drawable.user_profile_default, fragment.getActivity());
                } else {
                    imageview.setImageResource(R.drawable.user_profile_default);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                imageview.setImageResource(R.drawable.user_profile_default);
            }
            ((TextView) view1.findViewById(R.id.listview_listing_tv_description)).setText((new StringBuilder(String.valueOf(listing.getTitle()))).append(" ")
                                                                                                                                                .append(listing.getDescription())
                                                                                                                                                .toString());
            ((TextView) view1.findViewById(R.id.listview_listing_tv_price)).setText(TextFormats.formatCurrency(listing.getListingPrice()));
        }
        return view1;
    }
}
