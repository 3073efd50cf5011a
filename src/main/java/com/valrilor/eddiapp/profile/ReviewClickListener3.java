/*
 * Forwards review-button clicks to requestCreateReview, which runs an auth check before starting
 * the review flow.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class ReviewClickListener3 implements View.OnClickListener{

    final TransactionCompleteFragment fragment;

    ReviewClickListener3(TransactionCompleteFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.requestCreateReview();
    }

}
