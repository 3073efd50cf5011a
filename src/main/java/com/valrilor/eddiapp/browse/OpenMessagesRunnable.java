/*
 * Opens the message thread between the signed-in user and the listing's seller about this listing,
 * passing the listing's thumbnail URLs, and presents it with the messages screen's centre and
 * right view options.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.profile.MessageThreadFragment;
import com.valrilor.eddiapp.profile.MessagesActivity;

class OpenMessagesRunnable implements Runnable {
    final ProductDetailFragment2 fragment;

    OpenMessagesRunnable(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String[] imageThumbnailURLs = fragment.listing.getImageThummnailURLs();
            AbstractBaseFragment messageFragment = MessageThreadFragment.newInstance(AuthManager.getCurrentUser()
                    .getEddiUserId(), fragment.seller.getEddiUserId(), fragment.listingId, imageThumbnailURLs);
            fragment.getAbstractBaseActivity().presentFragmentWithOptions(messageFragment
                    , MessagesActivity.getCenterViewOptions(), MessagesActivity.getRightViewOptions());
        } catch (Exception e) {
            // A null listing, seller or current user throws a NullPointerException above and is
            // only printed here, so nothing opens.
            e.printStackTrace();
        }
    }
}
