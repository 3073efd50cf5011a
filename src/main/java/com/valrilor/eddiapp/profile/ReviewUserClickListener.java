package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.othersprofile.OthersProfileActivity;

class ReviewUserClickListener implements android.view.View.OnClickListener {

    ReviewUserClickListener(ReviewListAdapter reviewlistadapter)
    {
        super();
        adapter = reviewlistadapter;
    }

    @Override
    public void onClick(View view)
    {
        // reviewedUser is read at click time. It is set when onReviewsLoaded shows a first review
        // and by ReviewClickListener2, and the image is hidden until one of them has run.
        Intent intent = OthersProfileActivity.createIntent(adapter.activity, adapter.activity.reviewedUser.getEddiUserId());
        adapter.activity.startActivity(intent);
    }

    final ReviewListAdapter adapter;

}
