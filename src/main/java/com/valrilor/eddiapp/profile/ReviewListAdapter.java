package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

/**
 * Each rebind also puts a new listener on the activity's detail image. That listener reads
 * activity.reviewedUser at click time, so it follows the last row clicked, not the last row bound.
 */
class ReviewListAdapter extends ArrayAdapter<UserReview> {
	final MyOrOthersReviewsTabletActivity activity;

	public ReviewListAdapter(final MyOrOthersReviewsTabletActivity activity, final Context context, final int layout) {
		super(context, layout);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, final View convView,
			final ViewGroup parent) {
		View ret = convView;
		UserReview review = this.getItem(position);
		if (convView == null) {

			// Inflate only if there's nothing
			ret = activity.getLayoutInflater().inflate(R.layout.activity_myorothers_reviews_tablet_listview_review_view, null);
		}
		// Equal reviews skip rebinding, so UserReview.equals decides whether a recycled row is
		// refreshed.
		if (!review.equals(ret.getTag())) {
			// Different item: rebind the view
			ret.setTag(review);
			ImageView imgView = (ImageView) ret.findViewById(R.id.myOrOthersCertificatesTabletActivity_review_listview_item_imageview_ID);

			// Load other user's thumbnail image
			ImageDisplayHelper.loadProfileImage(review.getUser().getImageThumbnailURL(), imgView, activity);
			
			// Get number of stars related to rating of given review
			int rating = (int) (review.getRating());
			
			// The cast truncates the rating: 3.7 gives 3 filled stars. A rating at or above
			// starIds.length fills every star, and zero or below fills none.
			for(int i = 0; i < MyOrOthersReviewsTabletActivity.starIds.length; i++){
				ImageView starImageView = (ImageView) ret.findViewById(MyOrOthersReviewsTabletActivity.starIds[i]);
				if(i < rating){
					starImageView.setImageResource(R.drawable.ico_profile_review_star_complete);
				}
				else{
					starImageView.setImageResource(R.drawable.ico_profile_review_star_incomplete);
				}
			}
			
			
			// Set onClickListener on other user's thumbnail image
			imgView.setOnClickListener(new ReviewClickListener2(this, review));
			
			// Open the reviewer's profile when the detail image is clicked
			activity.reviewImageView.setOnClickListener(new ReviewUserClickListener(this));
			
		}
		return ret;
	}
}
