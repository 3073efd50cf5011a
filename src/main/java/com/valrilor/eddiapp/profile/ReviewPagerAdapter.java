/*
 * Binds each review page: loads the author's thumbnail, then fills the five star images listed in
 * the pager fragment according to the review's rating.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.pager.adapter.BindingArrayAdapter;

class ReviewPagerAdapter extends BindingArrayAdapter {

    final ReviewPagerFragment owner;

    public ReviewPagerAdapter(ReviewPagerFragment owner, Context context) {
        super(context, R.layout.inflatable_review);
        this.owner = owner;
    }

    @Override
    public void bindView(Object item, View convertView) {
        UserReview review = (UserReview)item;
        ImageView profilePic = (ImageView) convertView.findViewById(R.id.review_profile_pic);
        ImageDisplayHelper.loadProfileImage(review.getUser().getImageThumbnailURL(), profilePic, this.owner.getActivity());
        // The cast drops any fraction, so a rating of 3.7 counts as 3.
        int rating = (int) review.getRating();

        int starCount = ReviewPagerFragment.starIds.length;
        for (int i = 0; i < starCount; ++i) {
            ImageView starImage = (ImageView) convertView.findViewById(ReviewPagerFragment.starIds[i]);

            // Stars below the rating are full and the rest are empty: a rating of 3 fills stars 0
            // to 2 and leaves 3 and 4 empty. A rating above 5 fills all of them, and a negative
            // rating fills none.
            if (i < rating) {
                starImage.setImageResource(R.drawable.ico_profile_review_star_complete);
            } else {
                starImage.setImageResource(R.drawable.ico_profile_review_star_incomplete);
            }
        }
    }
}
