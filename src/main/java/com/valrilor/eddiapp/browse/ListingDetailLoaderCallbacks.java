/*
 * Loads one listing by the fragment's listingId and sets up the product detail screen from it.
 * onResult stores the listing on the fragment and binds its views. It then sets the visibility and
 * alpha of the unlist, edit, delete, offers and share controls from the listing status and
 * new-offer count. The unlist and relist loaders restart this one on a phone, and its onResult
 * re-enables the buttons they disabled.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

class ListingDetailLoaderCallbacks extends LoaderCallbacks<Listing> {

    final ProductDetailFragment fragment;


    ListingDetailLoaderCallbacks(final ProductDetailFragment fragment, final AbstractBaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Listing result) {
        fragment.removeOverlay();
        // Buttons are re-enabled before the status check, so they come back on even when the
        // response is neither a success nor code 9.
        fragment.setButtonsEnabled(true);
        if (BaseResponse.isSuccess(result) || result.getStatus().getCode()==9) {
            fragment.listing = result;

            fragment.bindListingViews();

            // Only an exactly empty description hides the block; a null description leaves it
            // visible.
            if("".equals(result.getDescription())){
                fragment.descriptionView.setVisibility(View.GONE);
                fragment.descriptionHeader.setVisibility(View.GONE);
                fragment.dividerView.setVisibility(View.GONE);
            }

            // Statuses other than 1, 0, 3 and 6 leave the three buttons' visibility as it was.
            if (fragment.listing.getListingStatus() == 1) {
                // Listed state
                fragment.unlistButton.setVisibility(View.VISIBLE);
                fragment.editButton.setVisibility(View.VISIBLE);
                fragment.deleteButton.setVisibility(View.VISIBLE);

                showUnlistAction(R.drawable.btn_listing_unlist_normal, R.string.product_unlist);
                Log.e("Eddi App", "Listing status: " + fragment.listing.getListingStatus());

            } else if (fragment.listing.getListingStatus() == 0) {
                // Unlisted State
                fragment.unlistButton.setVisibility(View.VISIBLE);
                fragment.editButton.setVisibility(View.VISIBLE); // turn on
                fragment.deleteButton.setVisibility(View.VISIBLE); // turn on

                showUnlistAction(R.drawable.btn_listings_relist_item, R.string.product_relist);
                Log.e("Eddi App", "Listing status: " + fragment.listing.getListingStatus());

            }else if(fragment.listing.getListingStatus() == 3){
                // Completed State
                fragment.unlistButton.setVisibility(View.GONE);
                fragment.editButton.setVisibility(View.GONE);
                fragment.deleteButton.setVisibility(View.GONE);

                // Status 3 swaps the row of actions for the complete-process and larger delete
                // buttons.
                fragment.deleteContainer.setVisibility(View.GONE);
                fragment.completeProcessButton.setVisibility(View.VISIBLE);
                fragment.deleteBiggerButton.setVisibility(View.VISIBLE);
            }else if(fragment.listing.getListingStatus() == 6){
                // Status 6 shows the same three buttons and relist action as status 0.
                fragment.unlistButton.setVisibility(View.VISIBLE);
                fragment.editButton.setVisibility(View.VISIBLE);
                fragment.deleteButton.setVisibility(View.VISIBLE);

                showUnlistAction(R.drawable.btn_listings_relist_item, R.string.product_relist);
            }

            if (fragment.listing.getListingStatus() != 1) {
                fragment.offersButton.setEnabled(false);
                fragment.offersButton.setAlpha(0.4f);
            }

            fragment.offersCountView.setText(String.valueOf(fragment.listing.getListingNewOfferCount()));
            // Runs after the status check. New offers therefore set the offers button back to full
            // alpha even where it was disabled above, and dim edit; for example, status 0 with 2
            // new offers.
            if (fragment.listing.getListingNewOfferCount() > 0) {
                fragment.editButton.setAlpha(0.4F);
                fragment.offersButton.setAlpha(1.0F);
            } else {
                fragment.editButton.setAlpha(1.0F);
                fragment.offersButton.setAlpha(0.4f);
            }

            fragment.likeCountView.setText(String.valueOf(fragment.listing.getLikes()));

            // The share row is shown only for status 1.
            if (fragment.listing.getListingStatus() != 1) {
                fragment.shareContainer.setVisibility(View.GONE);
            }
            else
            {
                fragment.shareContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The unlist button's image, and the word under it that names what the button does. */
    private void showUnlistAction(int image, int word) {
        // The label is looked up under the button's parent, so the text view must sit in the same
        // parent as the button.
        fragment.unlistButton.setImageResource(image);
        ((TextView) ((View) fragment.unlistButton.getParent()).findViewById(R.id.product_tv_unlistItem)).setText(word);
    }

    @Override
    public Loader<Listing> onCreateLoader(final int id, final Bundle args) {
        // Fetches by fragment.listingId rather than the stored listing, so it works before any
        // listing is loaded.
        return new ApiLoader<>(fragment.getActivity(), new ListingByIdRequest(fragment.listingId));
    }

    @Override
    public void onLoaderReset(final Loader<Listing> loader) {
    }

}
