/*
 * Supplies list rows for a HistoryFragment, one per Transaction. Each row shows the listing
 * thumbnail, its title and description joined by a space, and a "Bought" or "Sold" label with a
 * relative time. Rows are inflated from inflatable_history_sale, and a recycled row is tagged with
 * the Listing it shows. A row whose tag already equals the listing is returned as is, so its
 * image, text and timestamp are not refreshed.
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
import com.valrilor.eddiapp.util.TimeUtils;

class TransactionHistoryAdapter extends ArrayAdapter<Transaction> {

    final HistoryFragment fragment;

    public TransactionHistoryAdapter(HistoryFragment fragment, Context context, int textViewResourceId) {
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
        // The equality check on the tag returns a recycled row that already shows this listing
        // without rebinding any of its views.
        if(listing.equals(convertView.getTag()))
            return convertView;
        convertView.setTag(listing);
        ImageView iv = (ImageView) convertView.findViewById(R.id.listview_listing_imageview);
        try {
            // Uses the default profile picture as the placeholder. Any exception while reading the
            // first thumbnail URL sets that same drawable directly.
            ImageDisplayHelper.loadImageWithPlaceholder(listing.getImageThummnailURLs()[0], iv, R.drawable.user_profile_default, fragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            iv.setImageResource(R.drawable.user_profile_default);
        }

        TextView tvDescription = (TextView) convertView.findViewById(R.id.listview_listing_tv_description);
        // For example, title "Bike" and description "Red frame" give "Bike Red frame". A null
        // title or description is written as the text "null".
        tvDescription.setText(new StringBuilder(String.valueOf(listing.getTitle())).append(" ").append(listing.getDescription()).toString());

        TextView tvTimestamp = (TextView) convertView.findViewById(R.id.listview_listing_tv_timestamp);
        // Mode 0 labels the row "Bought" and every other mode "Sold". A sale might read "Sold "
        // followed by whatever formatRelativeTime returns.
        String type = fragment.getMode() == 0 ? "Bought" : "Sold";
        String timestamp = String.format("%s %s", type, TimeUtils.formatRelativeTime(transaction.getMillisecondsSinceTransactionDate()));
        tvTimestamp.setText(timestamp);

        return convertView;
    }
}
