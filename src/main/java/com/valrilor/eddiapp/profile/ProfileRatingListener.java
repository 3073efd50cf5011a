/*
 * Copies each rating-bar change into the CreateReviewFragment's review and shows it as a
 * whole-number score out of five.
 */
package com.valrilor.eddiapp.profile;

import android.widget.RatingBar;

class ProfileRatingListener implements RatingBar.OnRatingBarChangeListener {

    final CreateReviewFragment profileFragment;

    ProfileRatingListener(CreateReviewFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
	    profileFragment.review.setRating(rating);
        // The int cast drops the fraction, so a rating of 3.5 shows as "3/5".
        profileFragment.ratingText.setText(((int) rating) + "/5");
    }

}
