/*
 * Shows a user's name and thumbnail with three report buttons widened to a common width. Each
 * button listener sets reportType, then calls AuthManager.checkAuth with feature 60 and this
 * fragment as callback. onAuthorized restarts the loader with FEATURE_ID as its id.
 * UserReportLoaderCallbacks then builds the request from the logged-in user's id, the reported
 * user's id and reportType. Unlike listing reports, no comment text is sent.
 */
package com.valrilor.eddiapp.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserAbuseReport;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public class MakeUserReportFragment extends AbstractBaseFragment implements RequestCallback {
	private TextView userName;
	private ImageView userImage;
	private ButtonImageView spamButton;
	private ButtonImageView riskButton;
	private ButtonImageView notOnEddiButton;

	/**
	 * Package-private so UserReportLoaderCallbacks can read the reported user's id.
	 */
	User user;
	/**
	 * Set by the click listeners to 1 for spam, 2 for risk or 3 for not-on-Eddi before the auth
	 * check.
	 */
	int reportType;

	private final int SPAM_REPORT_TYPE = 1;
	private final int RISK_REPORT_TYPE = 2;
	private final int NOT_ON_EDDI_REPORT_TYPE = 3;
	
	/**
	 * Used as the loader id and equal to the feature number 60 that the listeners pass to
	 * checkAuth.
	 */
	private static final int FEATURE_ID = 60;

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	public void onAuthorized(int feature) {
		restartLoader2(FEATURE_ID, null, loaderCallbacks);
	}

	@Override
	public void onAuthFailed(int feature) {
	}

	public void attachClickListeners() {
		spamButton.setOnClickListener(new SpamUserClickListener(this));
		riskButton.setOnClickListener(new RiskUserClickListener(this));
		notOnEddiButton.setOnClickListener(new NotOnEddiUserClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_make_user_report, container,
				false);

		// Get the UI elements
		userName = (TextView) rootView.findViewById(R.id.makeUserReport_user_name_text_ID);
		userImage = (ImageView) rootView.findViewById(R.id.makeUserReport_user_profile_imageview_ID);

		spamButton = (ButtonImageView) rootView
		        .findViewById(R.id.makeUserReport_spamReport_button_ID);
		riskButton = (ButtonImageView) rootView
		        .findViewById(R.id.makeUserReport_riskReport_button_ID);
		notOnEddiButton = (ButtonImageView) rootView
		        .findViewById(R.id.makeUserReport_notOnEddiReport_button_ID);
		// Give all report buttons the main width
		int newWidth = getResources().getDimensionPixelSize(R.dimen.width_main);
		
		// Each width is changed on the existing params object and then set back, so the view
		// requests a new layout with it.
		spamButton.getLayoutParams().width = newWidth;
		spamButton.setLayoutParams(spamButton.getLayoutParams());
		riskButton.getLayoutParams().width = newWidth;
		riskButton.setLayoutParams(riskButton.getLayoutParams());
		notOnEddiButton.getLayoutParams().width = newWidth;
		notOnEddiButton.setLayoutParams(notOnEddiButton.getLayoutParams());

		// Get user object from bundle and display the name
		Bundle b = getArguments();
		// The parcelable was stored by MakeUserReportActivity.newIntent and forwarded as
		// arguments.
		user = b.getParcelable(MakeUserReportActivity.USER_EXTRA_KEY);
		userName.setText(user.getSingleName());

		ImageDisplayHelper.loadProfileImage(user.getImageThumbnailURL(),
				userImage, this.getActivity());

		attachClickListeners();	//sets onClick listeners

		return rootView;
	}
	
	private LoaderCallbacks<UserAbuseReport> loaderCallbacks;
	{
		// This instance initializer runs at construction, even though it is placed after
		// onCreateView, so the callbacks exist before onAuthorized.
		loaderCallbacks = new UserReportLoaderCallbacks(this, this);
	}
}
