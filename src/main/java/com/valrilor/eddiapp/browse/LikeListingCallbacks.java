package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateLikeRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Status;

/**
 * Likes the listing. Code 0 and code 27 mark it liked here and for the browse carousel, which
 * reads the liked id back; only code 0 counts the like on the carousel card it was opened from.
 */
class LikeListingCallbacks extends LoaderCallbacks<Status> {
    final ProductDetailFragment2 fragment;

    LikeListingCallbacks(ProductDetailFragment2 fragment, AbstractBaseFragment abf) {
        super(abf);
        this.fragment = fragment;
    }

    @Override
    public Loader<Status> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<>(fragment.getActivity(),
                new CreateLikeRequest(fragment.listingId, AuthManager.getCurrentUser().getEddiUserId()));
    }

    @Override
    public void onResult(Status status) {
        if (status == null) {
            return;
        }
        if (status.getCode() == 0) {
            fragment.getAbstractBaseActivity().showTextMessage("You just liked this item!");
            BrowseSliderView slider = ProductDetailFragment2.sliderRenderer;
            // The slider is the browse carousel last opened; it counts the like only when its
            // card at the stored position is this listing.
            if (slider != null) {
                Listing card = slider.getItem(ProductDetailFragment2.selectedListingPos);
                if (card != null && fragment.listingId.equals(card.getListingId())) {
                    slider.like(ProductDetailFragment2.selectedListingPos);
                }
            }
        } else if (status.getDescription() != null) {
            fragment.getAbstractBaseActivity().showTextMessage(status.getDescription());
        }
        if (status.getCode() == 0 || status.getCode() == 27) {
            ProductDetailFragment2.listingLiked = true;
            ProductDetailFragment2.likedListingId = fragment.listingId;
            fragment.listing.setListingLikedStatus(true);
            fragment.likeButton.setImageResource(R.drawable.btn_like);
        }
    }

    @Override
    public void onLoaderReset(Loader<Status> loader) {
    }
}
