/*
 * Binds UserReview items into phone review rows, showing the reviewer thumbnail, listing title,
 * description, date, an author line and a five-star rating. Like the other adapters, it rebinds a
 * recycled row only when the row's tag holds a different review.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

class ReviewAdapter extends ArrayAdapter<UserReview> {
    final OthersProfileActivity activity;
    
    public ReviewAdapter(OthersProfileActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserReview item = getItem(position);
        // A row is inflated only when there is nothing to recycle. The tag check below uses
        // UserReview.equals, and an equal tag means the row already shows this review, so the
        // image load and lookups are skipped.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_othersprofile_inflatable_review, null);
        }
        
        // Check if view has been recycled
        if (!item.equals(convertView.getTag())) {
            // Update view information
            convertView.setTag(item);

            ImageView profilePicView = (ImageView) convertView.findViewById(R.id.review_profile_pic);
            try {
                ImageDisplayHelper.loadProfileImage(item.getUser().
                        getImageThumbnailURL(), profilePicView, activity);
            } catch (Exception e)
            {
                // the review's user may be missing; leave the picture as is
            }                        
            
                ((TextView)convertView.findViewById(R.id.review_title)).setText(item.getListing().getTitle());
            	((TextView)convertView.findViewById(R.id.review_desc)).setText(item.getReviewDescription());
            	((TextView)convertView.findViewById(R.id.review_date)).setText(item.getCreateDateFormatted());
            // A review without a user shows the literal text (null) as its author.
            String reviewAuthor = item.getUser() != null ? item.getUser().getSingleName() : "(null)";
            ((TextView)convertView.findViewById(R.id.review_author)).setText("Reviewed by: " + reviewAuthor);
            
            // The cast drops any fraction, so a rating of 3.7 gives 3, and the loop marks stars 0
            // to 2 complete and stars 3 and 4 incomplete. Ratings above 5 fill all five stars, and
            // ratings of 0 or below fill none, since the loop stops at the array length.
            int rating = (int) item.getRating();
            for(int i = 0; i < OthersProfileActivity.REVIEW_STAR_IDS.length; i++) {
                ImageView starImageView = (ImageView) convertView.findViewById(OthersProfileActivity.REVIEW_STAR_IDS[i]);
                // Every star is set on each bind, because a recycled row may still show the
                // previous review's stars.
                if (i < rating) {
                    starImageView.setImageResource(R.drawable.ico_profile_review_star_complete);
                } else {
                    starImageView.setImageResource(R.drawable.ico_profile_review_star_incomplete);
                }
            }
        }
        
        return convertView;
    }
}
