package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.ReviewsByUserRequest;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

import java.util.List;

/**
 * Raw callbacks that cast the result to a list of reviews. Reviews of the shown user's own
 * listings go to the buyer adapter, all others to the seller adapter.
 */
class ReviewsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	final MyOrOthersReviewsTabletActivity activity;

	ReviewsLoaderCallbacks(final MyOrOthersReviewsTabletActivity activity) {
		this.activity = activity;
	}

	public void onReviewsLoaded(final Loader<List<UserReview>> loader, final List<UserReview> data) {
		// Both adapters are cleared so a reload replaces rather than adds. data must not be null,
		// since size() is called on it directly.
		activity.buyerReviewAdapter.clear();
		activity.sellerReviewAdapter.clear();
		
		// Check if there are any reviews found
		if(data.size()>0){
			// Loop through all reviews
			for(UserReview review: data){
				// Review of a listing owned by the shown user
				if (review.getListing().getUserId()!=null && activity.user.getEddiUserId()!=null && review.getListing().getUserId().equals(activity.user.getEddiUserId())){
					// Add review to adapter
					activity.buyerReviewAdapter.add(review);
				}
				else{
					// A review whose listing owner id is null, or any review when the shown user's
					// id is null, lands in neither adapter.
					if (review.getListing().getUserId()!=null && activity.user.getEddiUserId()!=null) {
						// Add review to adapter
						activity.sellerReviewAdapter.add(review);
					}
				}
			}
			// Visibility follows data.size(), not the adapter counts. Reviews that all fell into
			// neither adapter still show the content with empty lists.
			activity.contentScrollView.setVisibility(View.VISIBLE);
			activity.noReviewsPlaceholder.setVisibility(View.GONE);
		}
		else{
			activity.contentScrollView.setVisibility(View.GONE);
			activity.noReviewsPlaceholder.setVisibility(View.VISIBLE);
		}
		
		// Show review information; the else branch below hides it again
		activity.reviewImageView.setVisibility(View.VISIBLE);
		activity.reviewDescriptionText.setVisibility(View.VISIBLE);
		activity.reviewUserNameText.setVisibility(View.VISIBLE);
		activity.reviewDateText.setVisibility(View.VISIBLE);
		activity.reviewTitleText.setVisibility(View.VISIBLE);
		// Load first review of given reviews
		if(activity.buyerReviewAdapter.getCount() > 0 && activity.sellerReviewAdapter.getCount() == 0){
			activity.reviewedUser = activity.buyerReviewAdapter.getItem(0).getUser();
			// Load image of user who wrote this review
			ImageDisplayHelper.loadProfileImage(activity.buyerReviewAdapter.getItem(0).getUser().getImageThumbnailURL(), activity.reviewImageView, activity);
			// Load title of listing that is reviewed
			activity.reviewTitleText.setText(activity.buyerReviewAdapter.getItem(0).getListing().getTitle());
			// Load description of given review
			activity.reviewDescriptionText.setText(activity.buyerReviewAdapter.getItem(0).getReviewDescription());
			
			// Load user name
			activity.reviewUserNameText.setText("Reviewed by: " + activity.buyerReviewAdapter.getItem(0).getUser().getSingleName());
			// Load date when user posted this review
			activity.reviewDateText.setText(activity.buyerReviewAdapter.getItem(0).getCreateDateFormatted());
		}
		else if(activity.buyerReviewAdapter.getCount() == 0 && activity.sellerReviewAdapter.getCount() >0){
			activity.reviewedUser = activity.sellerReviewAdapter.getItem(0).getUser();
			// Load image of user who wrote this review
			ImageDisplayHelper.loadProfileImage(activity.sellerReviewAdapter.getItem(0).getUser().getImageThumbnailURL(), activity.reviewImageView, activity);
			// Load title of listing that is reviewed
			activity.reviewTitleText.setText(activity.sellerReviewAdapter.getItem(0).getListing().getTitle());
			// Load description of given review
			activity.reviewDescriptionText.setText(activity.sellerReviewAdapter.getItem(0).getReviewDescription());
			
			// Load user name
			activity.reviewUserNameText.setText("Reviewed by: " + activity.sellerReviewAdapter.getItem(0).getUser().getSingleName());
			// Load date when user posted this review
			activity.reviewDateText.setText(activity.sellerReviewAdapter.getItem(0).getCreateDateFormatted());
		}
		
		else{
			// Hide review information

			activity.reviewImageView.setVisibility(View.GONE);
			// Reached both when both adapters have reviews and when both are empty, so the detail
			// panel starts hidden in either case. ReviewClickListener2 shows it again.
			activity.reviewDescriptionText.setVisibility(View.GONE);
			activity.reviewUserNameText.setVisibility(View.GONE);
			activity.reviewDateText.setVisibility(View.GONE);
			activity.reviewTitleText.setVisibility(View.GONE);
		}	
}

	@Override
	public Loader<List<UserReview>> onCreateLoader(int id, Bundle args) {
		// activity.user must be set before the loader is created.
		return new ApiLoader<>(activity, new ReviewsByUserRequest(activity.user.getEddiUserId()));
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Unchecked cast; the loader must produce a List of UserReview.
		onReviewsLoaded(loader, (List<UserReview>) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}

}
