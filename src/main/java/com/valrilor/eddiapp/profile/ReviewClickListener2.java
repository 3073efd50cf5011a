package com.valrilor.eddiapp.profile;

import android.view.View;

import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

/**
 * Shows the clicked review in the detail panel and records its author for ReviewUserClickListener.
 */
class ReviewClickListener2 implements View.OnClickListener {
	private final UserReview	review;
	final ReviewListAdapter adapter;

	ReviewClickListener2(final ReviewListAdapter adapter, final UserReview review) {
		this.adapter = adapter;
		this.review = review;
	}

	@Override
	public void onClick(final View v) {
		// Make review information visible
		adapter.activity.reviewImageView.setVisibility(View.VISIBLE);
		// onReviewsLoaded may have hidden these views, so each click makes them visible again.
		adapter.activity.reviewTitleText.setVisibility(View.VISIBLE);
		adapter.activity.reviewDescriptionText.setVisibility(View.VISIBLE);
		adapter.activity.reviewUserNameText.setVisibility(View.VISIBLE);
		adapter.activity.reviewDateText.setVisibility(View.VISIBLE);
		
		// Load image of user who wrote this review
		ImageDisplayHelper.loadProfileImage(review.getUser().getImageThumbnailURL(), adapter.activity.reviewImageView, adapter.activity);
		// Load title of that reviewed listing
		adapter.activity.reviewTitleText.setText(review.getListing().getTitle());
		// Load description of the review
		adapter.activity.reviewDescriptionText.setText(review.getReviewDescription());
		
		// Load reviewer name
		adapter.activity.reviewUserNameText.setText("Reviewed by: " + review.getUser().getSingleName());
		// Load date that review was made
		adapter.activity.reviewDateText.setText(review.getCreateDateFormatted());
				
		// Store the reviewer user to able to visit profile of user
		adapter.activity.reviewedUser = review.getUser();
	}
}
