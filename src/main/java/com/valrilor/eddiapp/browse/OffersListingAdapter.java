/*
 * Binds listings to rows like ListingAdapter, with an extra offers-count line; BrowseFragment
 * picks it on tablets. Rows are recycled and rebound only when the tagged Listing differs from the
 * current one, so an unchanged row skips reloading its image and text.
 */
package com.valrilor.eddiapp.browse;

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

class OffersListingAdapter extends ArrayAdapter<Listing> {
    final BrowseFragment fragment;

    public OffersListingAdapter(BrowseFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Listing i = getItem(position);
        if (convertView == null) {
            // Inflated with a null parent, so the view is not attached here; the list adds the
            // returned view itself.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.inflatable_mylistings_listing, null);
        }
        // Re-bind data only if something actually changed. Since views are
        // recycled and an Item might not get bound immediately, we have to check explicitly.
        // This avoids unnecessary reloads of images & text.
        Object prevInflated = convertView.getTag();
        if (!i.equals(prevInflated)){
            convertView.setTag(i);

            //Init listing image, title, desc
            ImageView imageView = (ImageView) convertView.findViewById(R.id.listview_listing_imageview);
            // Set before loading, so a recycled row drops the previous listing's image.
            imageView.setImageResource(R.drawable.icon_header_listings);
            // A null or empty thumbnail array makes [0] throw; the fallback then passes a null URL
            // to the helper.
            try {
                ImageDisplayHelper
                        .loadCroppedCornersImage(i.getImageThummnailURLs()[0], imageView, fragment.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                ImageDisplayHelper
                        .loadCroppedCornersImage(null, imageView, fragment.getActivity());
            }
            TextView tv = (TextView) convertView.findViewById(R.id.listview_listing_tv_description);
            tv.setText(i.getTitle() + " " + i.getDescription());
            tv = (TextView) convertView.findViewById(R.id.listview_listing_tv_price);
            tv.setText(TextFormats.formatCurrency(i.getListingPrice()));
            tv = (TextView) convertView.findViewById(R.id.listview_listing_tv_offers);
            // Shows the count followed by the fixed text " offers", for example "3 offers".
            tv.setText(i.getListingTotalOfferCount() + " offers");
        }
        return convertView;
    }
}
