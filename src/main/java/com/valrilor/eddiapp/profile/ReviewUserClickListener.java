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
        // reviewedUser is read at click time and is set only by ReviewClickListener2, not when
        // onReviewsLoaded fills the panel. It must be non-null here.
        Intent intent = OthersProfileActivity.createIntent(adapter.activity, adapter.activity.reviewedUser.getEddiUserId());
        adapter.activity.startActivity(intent);
    }

    final ReviewListAdapter adapter;

}
