/*
 * Binds the viewed user's Listing items into phone list rows, rebinding a recycled view only when
 * its tag holds a different listing. Each row shows the first thumbnail with cropped corners, the
 * title and description joined into one text, and the price formatted as currency.
 */
package com.valrilor.eddiapp.othersprofile;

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
    final OthersProfileActivity activity;
    
    public ListingAdapter(OthersProfileActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Listing item = getItem(position);
        // A row is inflated only when there is nothing to recycle. The tag check below compares
        // the tag with the item through Listing.equals, and an equal tag means the row already
        // shows this listing.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.inflatable_mylistings_listing, null);
        }
        
        // Check if view has been recycled
        if (!item.equals(convertView.getTag())) {
            // Update view information
            convertView.setTag(item);
            
            ImageView iconImageView = (ImageView) convertView.findViewById(R.id.listview_listing_imageview);
            // The placeholder icon is set first, so the row has an icon even before the thumbnail
            // load or without it.
            iconImageView.setImageResource(R.drawable.icon_header_listings);
            try 
            {
            	// Only the first thumbnail URL is used. An empty or null array throws here and
            	// falls to the catch, which passes null to the helper instead.
            	ImageDisplayHelper.loadCroppedCornersImage(item.getImageThummnailURLs()[0],iconImageView, activity);
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            	ImageDisplayHelper.loadCroppedCornersImage(null,iconImageView, activity);
            }
            // The title and description are joined with one space; for example, title Bike and
            // description Red give "Bike Red".
            String titleANDdescription = item.getTitle()+" "+item.getDescription();
            ((TextView)convertView.findViewById(R.id.listview_listing_tv_description)).setText
                (titleANDdescription);
            ((TextView)convertView.findViewById(R.id.listview_listing_tv_price)).setText
            (TextFormats.formatCurrency(item.getListingPrice()));
        }
        
        return convertView;
    }
}
