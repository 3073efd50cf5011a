/*
 * Supplies list rows for a HistoryFragment, one per Transaction, each showing the transaction's
 * listing image, price, title and description. Rows are inflated from inflatable_history_sale
 * through the fragment's Activity, and a recycled row is tagged with the Listing it shows. A row
 * whose tag already equals the listing is returned untouched, so unchanged rows skip image loading
 * and text setting.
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
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

class ListingHistoryAdapter extends ArrayAdapter<Transaction> {

    final HistoryFragment fragment;

    public ListingHistoryAdapter(HistoryFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Transaction transaction = getItem(position);
        Listing listing = transaction.getListing();

        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(
                    R.layout.inflatable_history_sale, null);
        }
        // The equality check on the tag lets a recycled row already showing this listing be
        // returned without rebinding any of its views.
        if (listing.equals(convertView.getTag()))
            return convertView;
        convertView.setTag(listing);
        ImageView iv = (ImageView) convertView.findViewById(R.id.listview_listing_imageview);
        // The header icon is set first so the row shows it while the thumbnail loads.
        iv.setImageResource(R.drawable.icon_header_listings);
        // Catches any exception, such as a missing thumbnail array or an empty one, when reading
        // the first thumbnail URL.
        try {
            ImageDisplayHelper.loadCroppedCornersImage(listing.getImageThummnailURLs()[0], iv, fragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the same loader is called again with a null URL.
            ImageDisplayHelper.loadCroppedCornersImage(null, iv, fragment.getActivity());
        }

        TextView priceTextView = (TextView) convertView.findViewById(R.id.listview_listing_tv_price);
        priceTextView.setText(TextFormats.formatCurrency(transaction.getTransactionAmount()));

        TextView title = (TextView) convertView.findViewById(R.id.listview_listing_tv_title);
        title.setText(listing.getTitle());

        TextView tvDescription = (TextView) convertView.findViewById(R.id.listview_listing_tv_description);
        tvDescription.setText(listing.getDescription());

        return convertView;
    }
}
