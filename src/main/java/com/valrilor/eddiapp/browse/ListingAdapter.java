/*
 * Binds listings to list rows for the browse list: each row shows a cropped thumbnail, the title
 * joined to the description, and the formatted price. Rows are recycled, and a row is rebound only
 * when its tagged Listing differs from the one at this position.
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

class ListingAdapter extends ArrayAdapter<Listing> {
    final BrowseFragment fragment;

    public ListingAdapter(BrowseFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Listing i = getItem(position);
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout_* attributes are not
            // resolved against the list.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.inflatable_mylistings_listing, null);
        }
        // Re-bind data only if something actually changed. Since views are
        // recycled and an Item might not get bound immediately, we have to check explicitly.
        // This avoids unnecessary reloads of images & text.
        Object prevInflated = convertView.getTag();
        // Relies on Listing.equals. A freshly inflated view, or one tagged with another listing,
        // fails the match and is bound.
        if (!i.equals(prevInflated)){
            convertView.setTag(i);

            //Init listing image, title, desc
            ImageView imageView = (ImageView) convertView.findViewById(R.id.listview_listing_imageview);
            // The placeholder is set first, so a recycled row does not keep the previous listing's
            // image while the new one loads.
            imageView.setImageResource(R.drawable.icon_header_listings);
            // Indexing [0] throws when the thumbnail array is null or empty; the catch then calls
            // the helper with a null URL instead.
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
        }
        return convertView;
    }
}
