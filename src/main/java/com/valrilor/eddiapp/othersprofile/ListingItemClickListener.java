/*
 * Opens the product detail screen for a tapped listing row. It reaches the activity through the
 * ListingsClickListener that attached it. The tapped position indexes listingAdapter directly,
 * because that listener sets listingAdapter on the list just before attaching this listener.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.dto.Listing;

class ListingItemClickListener implements AdapterView.OnItemClickListener {
    final ListingsClickListener listingsClickListener;

    ListingItemClickListener(ListingsClickListener listingsClickListener) {
        this.listingsClickListener = listingsClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        final Listing listing = listingsClickListener.activity.listingAdapter.getItem(position);
        final Intent intent = ProductDetailActivity.createIntentForListing(
                listingsClickListener.activity, listing);
        listingsClickListener.activity.startActivity(intent);
    }
}
