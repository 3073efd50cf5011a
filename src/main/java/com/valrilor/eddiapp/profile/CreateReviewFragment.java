/*
 * Form for rating and reviewing another user. createArguments packs transaction, reviewer,
 * reviewee, image URL and first name into a Bundle. onCreateView reads them into a new UserReview,
 * loads the reviewee's picture, titles the form with the first name, and attaches the rating,
 * submit and text-change listeners. When authorization for request code 46 succeeds, onAuthorized
 * restarts the loader whose CreateReviewLoaderCallbacks submits the review.
 */
package com.valrilor.eddiapp.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.WizardTextField;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public class CreateReviewFragment extends AbstractBaseFragment implements RequestCallback {
	
	/**
	 * createArguments and onCreateView must use the same key strings, or the values are silently
	 * read back as null.
	 */
	private static final String KEY_TRANSACTION_ID = "com.valrilor.eddiapp.transactionId";
	private static final String KEY_REVIEWEE_ID = "com.valrilor.eddiapp.revieweeId";
	private static final String KEY_REVIEWEE_IMAGE_URL = "com.valrilor.eddiapp.revieweeimageurl";
	private static final String KEY_REVIEWEE_FIRST_NAME = "com.valrilor.eddiapp.revieweefirstname";
	private static final String KEY_REVIEWER_ID = "com.valrilor.eddiapp.reviewerId";
	private static final int MAX_LENGTH = 140;

    TextView ratingText;
	String revieweeFirstName = null;
	/**
	 * CreateReviewLoaderCallbacks reads this object when it builds the request, so whatever it
	 * holds at that moment is what gets submitted.
	 */
	UserReview review;
	private RatingBar ratingBar;
	private ImageView profileImage;
	private TextView titleText;
    private WizardTextField descriptionField;
    TextView charactersText;
	private Button submitButton;
    String charactersLeftFormat;
	private LoaderCallbacks<UserReview> loaderCallbacks = new CreateReviewLoaderCallbacks(this, this);

	/**
	 * Any of the values may be null; the Bundle simply stores a null under that key.
	 */
	public static Bundle createArguments(String transactionId, String reviewerId, String revieweeId, String revieweeImageUrl, String revieweeFirstName) {
		Bundle args = new Bundle();
		args.putString(KEY_TRANSACTION_ID, transactionId);
		args.putString(KEY_REVIEWER_ID, reviewerId);
		args.putString(KEY_REVIEWEE_ID, revieweeId);
		args.putString(KEY_REVIEWEE_IMAGE_URL, revieweeImageUrl);
		args.putString(KEY_REVIEWEE_FIRST_NAME, revieweeFirstName);
		return args;
	}

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
	public void onAuthorized(int requestCode) {
		switch (requestCode) {
		// Only request code 46 starts the submission; any other code falls through and does
		// nothing.
		case 46:
			restartLoader2(46, null, loaderCallbacks);
			break;
		}
	}

	@Override
	public void onAuthFailed(int requestCode) {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_rating, container, false);
        Resources res = getResources();
        ratingText = (TextView) view.findViewById(R.id.review_tv_rating);
        ratingBar = (RatingBar) view.findViewById(R.id.review_rating);
        profileImage = (ImageView) view.findViewById(R.id.review_profile_pic);
        titleText = (TextView) view.findViewById(R.id.review_tv_title);
        descriptionField = (WizardTextField) view.findViewById(R.id.review_et_desc);
        charactersText = (TextView) view.findViewById(R.id.review_tv_characters);
        submitButton = (Button) view.findViewById(R.id.review_btn_submit);
		// Format string kept for the remaining-characters counter.
		charactersLeftFormat = getResources().getString(R.string.list_item_characters_left);

		Bundle args = getArguments();
		// A new UserReview is created each time the view is created, so a recreated view starts
		// from an empty review.
		review = new UserReview();
		// Without arguments the review keeps no ids and no profile image is loaded.
		if (args != null) {
			revieweeFirstName = args.getString(KEY_REVIEWEE_FIRST_NAME);
			review.setTransactionId(args.getString(KEY_TRANSACTION_ID));
			review.setRevieweeUserId(args.getString(KEY_REVIEWEE_ID));
			review.setReviewerUserId(args.getString(KEY_REVIEWER_ID));
			ImageDisplayHelper.loadProfileImage(args.getString(KEY_REVIEWEE_IMAGE_URL), profileImage, getActivity());
		}

		// With no arguments revieweeFirstName stays null, and %s then writes the text "null" into
		// the title.
		titleText.setText(String.format(res.getString(R.string.review_leave_a_review), revieweeFirstName));

		ratingBar.setOnRatingBarChangeListener(new ProfileRatingListener(this));
		submitButton.setOnClickListener(new ReviewClickListener(this, res));
        descriptionField.setGravity(Gravity.TOP);
		// The watcher goes on the inner editText of the WizardTextField, not on the wrapper view.
		descriptionField.editText.addTextChangedListener(new ReviewTextWatcher(this));
        return view;
    }
}
