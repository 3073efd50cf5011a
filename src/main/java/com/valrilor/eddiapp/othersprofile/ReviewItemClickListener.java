/*
 * Opens a profile for the author of the tapped review. It opens the viewer's own profile screen
 * when the author is the signed-in user, and otherwise a new OthersProfileActivity for the
 * author's id. The tapped position indexes reviewAdapter, which ReviewsClickListener sets on the
 * list before attaching this listener.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.UserReview;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {
    final ReviewsClickListener reviewsClickListener;
    
    ReviewItemClickListener(ReviewsClickListener reviewsClickListener) {
        this.reviewsClickListener = reviewsClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
	    final UserReview review = (UserReview) reviewsClickListener.activity.reviewAdapter.
	            getItem(position);
	    
	    Intent i;
	    // Expects a signed-in current user and a review with an author, since both are
	    // dereferenced for the id comparison.
	    if(!AuthManager.getCurrentUser().getEddiUserId().equals(review.getUser()
                .getEddiUserId())) {
            i = OthersProfileActivity.createIntent(reviewsClickListener.activity, 
                    review.getUser().getEddiUserId());
            reviewsClickListener.activity.startActivity(i); 
	    }else {
	        i = reviewsClickListener.activity.createProfileIntent();
	        reviewsClickListener.activity.startActivity(i);    
        }
    }
}
