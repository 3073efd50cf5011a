/*
 * Loads the reviews for the fragment's transaction and sets the review button's state from them.
 * The button is enabled at full alpha unless a review by the current user is found. In that case
 * it is disabled and dimmed to 0.4. The fragment starts this with loader id 62 on every resume.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.ReviewsByTransactionRequest;
import com.valrilor.eddiapp.net.dto.UserReview;

import java.util.List;

class ReviewsLoaderCallbacks2 extends LoaderCallbacks<List<UserReview>> {

    final TransactionCompleteFragment fragment;

    ReviewsLoaderCallbacks2(TransactionCompleteFragment fragment, AbstractBaseFragment initialFragment) {
        super(initialFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<List<UserReview>> onCreateLoader(int id, Bundle args) {
        // Needs fragment.transaction to be set when the loader is created.
        return new ApiLoader<List<UserReview>>(fragment.getActivity(),
                new ReviewsByTransactionRequest(fragment.transaction.getTransactionId()));
    }

    @Override
    public void onResult(List<UserReview> reviews) {
        // No reviews yet means the current user has not reviewed, so the button is enabled;
        // reviews must be non-null here.
        if(reviews.size()>0){
            for(UserReview review: reviews){
                // Example: with reviewers [A, me, B], A enables the button, then "me" disables it
                // and the loop stops, so B cannot re-enable it.
                if(!AuthManager.getCurrentUserId().equals(review.getReviewerUserId())){
                    fragment.reviewButton.setEnabled(true);
                    fragment.reviewButton.setAlpha(1);
                }else{
                    fragment.reviewButton.setEnabled(false);
                    fragment.reviewButton.setAlpha(0.4f);
                    break;
                }
            }
        }else{
            fragment.reviewButton.setEnabled(true);
            fragment.reviewButton.setAlpha(1);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<UserReview>> loader) {
    }
}
