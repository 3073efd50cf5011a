package com.valrilor.eddiapp.profile;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.views.pager.CenteringEddiViewPager;
import com.valrilor.eddiapp.views.pager.PagerWrapper;
import com.valrilor.eddiapp.views.pager.adapter.ItemSelectedListener;
import com.valrilor.eddiapp.views.pager.adapter.ListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewPagerFragment extends AbstractBaseFragment {

    private static final int STAR_FULL = R.drawable.ico_profile_review_star_complete;
    private static final int STAR_EMPTY = R.drawable.ico_profile_review_star_incomplete;
    private static final int STAR_HALF = R.drawable.ico_profile_review_star_50percent;
    private static final int ITEM_LAYOUT = R.layout.inflatable_review;

    PagerAdapter pagerAdapter;
    ReviewPagerAdapter reviewAdapter;

    static final int[] starIds = new int[]{R.id.review_star_0, R.id.review_star_1, R.id.review_star_2, R.id.review_star_3, R.id.review_star_4};

    CenteringEddiViewPager pager;

    public static List<UserReview> createSampleReviews(int numberOfReviews) {
        List<UserReview> reviews = new ArrayList<>();

        for (int index = 0; index < numberOfReviews; ++index) {
            UserReview review = new UserReview();
            User profile = new User();

            profile.setImageThumbnailURL("http://placehold.it/300x300/32BDBA/757575&text=-" + index + "-");
            profile.setFirstName("Awesome" + index);


            Listing listing = new Listing();
            listing.setTitle("Awesome Listing: " + index);


            review.setReviewDescription("Awesome Description: " + index);
            review.setListing(listing);
            review.setUser(profile);
            review.setRating(index % (ReviewPagerFragment.starIds.length + 1));

            reviews.add(review);
        }

        return reviews;
    }

    public void setReviews(List<UserReview> reviews, ItemSelectedListener listener) {
        this.reviewAdapter.clear();
        this.reviewAdapter.addAll(reviews);
        this.pagerAdapter = new ListPagerAdapter<>(PagerWrapper.of(pager), this.reviewAdapter, listener, 0.25f);
        pager.setAdapter(this.pagerAdapter);

    }

    /**
     * Whether the fragment's content is ready to be displayed.
     */
    @Override
    public boolean isContentReady() {
        return false;
    }

    public UserReview getReview(int position) {
        return (UserReview)reviewAdapter.getItem(position);
    }

    public int getItemCount() {
        return this.reviewAdapter.getCount();

    }

    /**
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_pager, null);
        this.pager = (CenteringEddiViewPager) view.findViewById(R.id.review_pager);

        this.reviewAdapter = new ReviewPagerAdapter(this, this.getActivity());

        return view;
    }

}
