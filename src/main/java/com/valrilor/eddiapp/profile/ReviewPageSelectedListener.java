/*
 * Shows the review at the selected pager position in the review fragment, scrolling it to the top
 * first. Positions outside the pager's count are ignored, as is any selection made before the
 * activity has reviews.
 */
package com.valrilor.eddiapp.profile;

import com.valrilor.eddiapp.views.pager.adapter.ItemSelectedListener;

class ReviewPageSelectedListener implements ItemSelectedListener {

    final ProfileActivity activity;
    private final ReviewPagerFragment pager;
    private final ReviewFragment controls;

    ReviewPageSelectedListener(ProfileActivity activity, ReviewPagerFragment pager, ReviewFragment controls) {
        this.activity = activity;
        this.pager = pager;
        this.controls = controls;
    }

    @Override
    public void onItemSelected(int position) {
        if (this.activity.reviews != null && position >= 0 && position < this.pager.getItemCount())
        {
            this.controls.scrollToTop();
            this.controls.setReview(this.pager.getReview(position));
        }
    }
}
