/*
 * Tablet path of the review flow: builds a CreateReviewFragment with the transaction id, the
 * reviewing user's id, and the other user's id, thumbnail and single name. It presents that
 * fragment in the host activity with a "Congratulations!" ViewFactory. startReviewFlow posts this
 * runnable after 100 ms.
 */
package com.valrilor.eddiapp.profile;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.views.ViewFactory;

class ShowReviewDialogRunnable implements Runnable{

    final TransactionCompleteFragment fragment;

    private final String userId;

    ShowReviewDialogRunnable(TransactionCompleteFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        AbstractBaseActivity activity = fragment.getAbstractBaseActivity();
        AbstractBaseFragment reviewFragment = new CreateReviewFragment();
        // The arguments are set before presentFragment so the fragment has them when it is shown.
        reviewFragment.setArguments(
                CreateReviewFragment.createArguments(fragment.transaction.getTransactionId()
                        , userId, fragment.seller.getEddiUserId(), fragment.seller.getImageThumbnailURL(), fragment.seller.getSingleName()));
        activity.presentFragment(reviewFragment, new ViewFactory("Congratulations!"));
    }

}
