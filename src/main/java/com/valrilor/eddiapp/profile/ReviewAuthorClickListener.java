/*
 * Opens the profile of a review's author. The review fragment's bind step sets reviewUser just
 * before it attaches this listener, so it names the user of the bound review.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.othersprofile.OthersProfileActivity;

class ReviewAuthorClickListener implements View.OnClickListener {

    final ReviewFragment fragment;

    ReviewAuthorClickListener(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = OthersProfileActivity.createIntent(this.fragment.getActivity(), this.fragment.reviewUser.getEddiUserId());
        this.fragment.startActivity(intent);
    }
}
