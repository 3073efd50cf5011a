/*
 * Submits the review held by CreateReviewFragment and reports the outcome as a text message on the
 * hosting AbstractBaseActivity. onCreateLoader wraps fragment.review in a CreateUserReviewRequest
 * at loader creation. onResult picks one of three messages: success for status code 0, the
 * server's status description for any other status, or a fixed failure text when there is no
 * result.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateUserReviewRequest;
import com.valrilor.eddiapp.net.dto.UserReview;

class CreateReviewLoaderCallbacks extends LoaderCallbacks<UserReview> {
    final CreateReviewFragment  fragment;

    CreateReviewLoaderCallbacks(CreateReviewFragment fragment, AbstractBaseFragment requestCallback) {
        super(requestCallback);
        this.fragment = fragment;
    }

    @Override
    public void onResult(UserReview result) {
        if (result != null && result.getStatus().getCode() == 0) {
            ((AbstractBaseActivity) fragment.getActivity()).showText(
                    "Review created!", true, true);
            // Only when the host is a BuySellHistoryActivity is onResume run again on its content
            // fragment after a successful review.
            if (BuySellHistoryActivity.class.isInstance(fragment.getActivity()))
                ((BuySellHistoryActivity) fragment.getActivity())
                        .getContentFragment().onResume();
        }
        else if (result != null && result.getStatus() != null)
            ((AbstractBaseActivity) fragment.getActivity()).showText(
                    result.getStatus().getDescription(), false, true);
        else
            ((AbstractBaseActivity) fragment.getActivity()).showText(
                    "Review was not created", false, true);
    }

    @Override
    public Loader<UserReview> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<UserReview>(
                fragment.getActivity(), new CreateUserReviewRequest(
                fragment.review));
    }

    @Override
    public void onLoaderReset(Loader<UserReview> loader) {
    }
}
