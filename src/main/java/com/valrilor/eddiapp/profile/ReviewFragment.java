package com.valrilor.eddiapp.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public class ReviewFragment extends AbstractBaseFragment {

    private static final int LAYOUT = R.layout.fragment_review;

    private Resources resources;
    private ScrollView scrollView;

    private ButtonImageView profileImage;
    private TextView titleView;
    private TextView descriptionView;
    private TextView authorView;
    private TextView dateView;

    private UserReview review;
    User reviewUser;

    private void bindReview() {
        this.profileImage.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        this.descriptionView.setVisibility(View.VISIBLE);
        this.authorView.setVisibility(View.VISIBLE);
        this.dateView.setVisibility(View.VISIBLE);

        ImageDisplayHelper.loadProfileImage(review.getUser().getImageThumbnailURL(), this.profileImage, this.getActivity());

        this.titleView.setText(new StringBuilder(String.valueOf('"')).append(this.review.getListing().getTitle()).append('"').toString());
        this.descriptionView.setText(new StringBuilder(String.valueOf('"')).append(this.review.getReviewDescription()).append('"').toString());
        this.authorView.setText(new StringBuilder(String.valueOf(this.resources.getString(R.string.review_reviewed_by))).append(this.review.getUser().getSingleName()).toString());
        this.dateView.setText(this.review.getCreateDateFormatted());
        this.reviewUser = this.review.getUser();
        this.profileImage.setOnClickListener(new ReviewAuthorClickListener(this));
    }

    public void setReview(UserReview review) {
        this.review = review;
        this.bindReview();
    }

    public void scrollToTop() {
        this.scrollView.smoothScrollTo(0, 0);

    }

    public void showEmptyState() {
        this.profileImage.setVisibility(View.GONE);
        this.titleView.setVisibility(View.VISIBLE);
        this.descriptionView.setVisibility(View.INVISIBLE);
        this.authorView.setVisibility(View.INVISIBLE);
        this.dateView.setVisibility(View.INVISIBLE);
        this.titleView.setText("No reviews found.");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getArguments();
    }

    /**
     * Whether the fragment's content is ready to be displayed.
     */
    @Override
    public boolean isContentReady() {
        return false;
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
        View view = inflater.inflate(LAYOUT, container, false);
        this.resources = view.getResources();
        this.scrollView = (ScrollView) view;

        this.profileImage = (ButtonImageView) view.findViewById(R.id.review_profile_pic);
        this.titleView = (TextView) view.findViewById(R.id.review_title);
        this.descriptionView = (TextView) view.findViewById(R.id.review_desc);
        this.authorView = (TextView) view.findViewById(R.id.review_author);
        this.dateView = (TextView) view.findViewById(R.id.review_date);

        return view;
    }
}
