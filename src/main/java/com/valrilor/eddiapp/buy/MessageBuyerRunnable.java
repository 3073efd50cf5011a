/*
 * Opens a message thread from the current user to the listing's owner, with the listing id and
 * thumbnails. The thread is presented as a fragment inside the current activity using the messages
 * screen's header options. CongratulationsFragment posts this runnable on tablets for the buyer's
 * side; any exception is printed and nothing is shown.
 */
package com.valrilor.eddiapp.buy;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.profile.MessageThreadFragment;
import com.valrilor.eddiapp.profile.MessagesActivity;

class MessageBuyerRunnable implements Runnable {
    final CongratulationsFragment fragment;

    MessageBuyerRunnable(CongratulationsFragment congratulationsFragment) {
        fragment = congratulationsFragment;
    }

    @Override
    public void run() {
        try {
            String[] imageThumbnails = fragment.listing.getImageThummnailURLs();

            MessageThreadFragment messageThreadFragment = MessageThreadFragment.newInstance(AuthManager.getCurrentUser().getEddiUserId(), fragment.listing.getUserId(), fragment.listing.getListingId(), imageThumbnails);
            fragment.getAbstractBaseActivity().presentFragment(messageThreadFragment, MessagesActivity.getCenterViewOptions(), MessagesActivity.getRightViewOptions());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
