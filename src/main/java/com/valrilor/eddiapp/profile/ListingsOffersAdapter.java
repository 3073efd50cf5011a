/*
 * Binds Listing items to rows of the inflatable_mylistings_listing layout and is used by
 * ListingsFragment on tablets. Besides the image, the title-plus-description text and the
 * formatted price, each row shows the listing's type string and its count of new offers, with a
 * singular or plural word. The listing kept as a row's tag lets a recycled row that already shows
 * the same listing skip rebinding.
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

class ListingsOffersAdapter extends ArrayAdapter<Listing> {
    final ListingsFragment fragment;

    public ListingsOffersAdapter(ListingsFragment listingsFragment, Context context, int i) {
        super(context, i);
        fragment = listingsFragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Listing listing = (Listing) getItem(i);
        View view1 = view;
        if (view1 == null) {
            view1 = fragment.getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.inflatable_mylistings_listing, null);
        }
        // A row is rebound only when its tag does not equal this listing by Listing.equals.
        if (!listing.equals(view1.getTag())) {
            view1.setTag(listing);
            ImageView imageview = (ImageView) view1.findViewById(R.id.listview_listing_imageview);
            // The header icon is set first, so the row starts from that icon rather than from an
            // image left by a previous listing.
            imageview.setImageResource(R.drawable.icon_header_listings);
            try {
                // A null or empty thumbnail array throws here, and the catch then calls the same
                // loader with a null URL. A null first entry is passed on unchanged.
                ImageDisplayHelper.loadCroppedCornersImage(listing.getImageThummnailURLs()[0], imageview, fragment.getActivity());
            } catch (Exception exception) {
                exception.printStackTrace();
                ImageDisplayHelper.loadCroppedCornersImage(null, imageview, fragment.getActivity());
            }
            ((TextView) view1.findViewById(R.id.listview_listing_tv_description)).setText((new StringBuilder(String.valueOf(listing.getTitle()))).append(" ")
                                                                                                                                                .append(listing.getDescription())
                                                                                                                                                .toString());
            ((TextView) view1.findViewById(R.id.listview_listing_tv_price)).setText(TextFormats.formatCurrency(listing.getListingPrice()));
            // Only a count of exactly 1 takes the singular: 0 gives "0 offers", 1 gives "1 offer"
            // and 3 gives "3 offers".
            if (listing.getListingNewOfferCount() != 1) {
                ((TextView) view1.findViewById(R.id.listview_listing_tv_offers)).setText((new StringBuilder(String.valueOf(listing.getListingNewOfferCount()))).append(" offers")
                                                                                                                                                                .toString());
            } else {
                ((TextView) view1.findViewById(R.id.listview_listing_tv_offers)).setText((new StringBuilder(String.valueOf(listing.getListingNewOfferCount()))).append(" offer")
                                                                                                                                                                .toString());
            }
            ((TextView) view1.findViewById(R.id.listview_listing_tv_type)).setText(listing.getTypeString());
        }
        return view1;
    }
}
