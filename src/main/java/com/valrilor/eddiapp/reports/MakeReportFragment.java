/*
 * Shows a listing's first image and description, a comment field and three report buttons. Each
 * button's listener sets reportType and comment on this fragment. It then calls
 * AuthManager.checkAuth with this fragment as the RequestCallback. onAuthorized restarts the
 * loader, and its callbacks build the request from reporterId, listingId, reportType and comment.
 * So onCreateView must fill the ids, and a click must set the type and comment, before
 * authorization completes.
 */
package com.valrilor.eddiapp.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.WizardTextField;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.AbuseReport;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public class MakeReportFragment extends AbstractBaseFragment implements
        RequestCallback {

	private ImageView productImage;
	private TextView productInfoLabel;
	EditText commentField;

	private Listing listing;

	private View spamButton;
	private View riskButton;
	private View notOnEddiButton;
	/**
	 * These four fields are package-private so the click listeners and MakeReportLoaderCallbacks
	 * can read and write them directly.
	 */
	String reporterId;
	String listingId;
	/**
	 * The listeners set 1 for spam, 2 for risk and 3 for not-on-Eddi, matching the constants
	 * below.
	 */
	int reportType;
	String comment;

	private final int NO_REPORT_TYPE = 0;
	private final int SPAM_REPORT_TYPE = 1;
	private final int RISK_REPORT_TYPE = 2;
	private final int NOT_ON_EDDI_REPORT_TYPE = 3;

	/**
	 * Loader id passed to restartLoader2 when authorization succeeds.
	 */
	private static final int LOADER_ID = 0;

	private LoaderCallbacks<AbuseReport> loaderCallbacks;
	{
		// An instance initializer creates the callbacks at construction, so they exist before any
		// button can trigger onAuthorized.
		loaderCallbacks = new MakeReportLoaderCallbacks(this, this);
	}

	public static Bundle createArguments(Listing listing) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.valrilor.eddiapp.listing"
		        .toString(), listing);
		return bundle;
	}
	
	@Override
	public boolean isContentReady() {
		return true;
	}

	@Override
	public void onAuthorized(int feature) {
		// Hands restartLoader2 the callbacks whose onCreateLoader reads this fragment's current
		// fields.
		restartLoader2(LOADER_ID, null, loaderCallbacks);
	}

	@Override
	public void onAuthFailed(int feature) {
	}

	public void attachClickListeners() {
		spamButton.setOnClickListener(new SpamReportClickListener(this));
		riskButton.setOnClickListener(new RiskReportClickListener(this));
		notOnEddiButton
		        .setOnClickListener(new NotOnEddiReportClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_make_report,
		        container, false);
		productImage = (ImageView) rootView
		        .findViewById(R.id.makereport_product_image_ID);
		productInfoLabel = (TextView) rootView
		        .findViewById(R.id.makereport_product_information_label_ID);
		// The comment is read from the EditText inside the WizardTextField, not from the wrapper
		// view.
		commentField = ((WizardTextField) rootView
		        .findViewById(R.id.makereport_commentTextField_ID)).editText;
		spamButton = rootView
		        .findViewById(R.id.makereport_spamReport_button_ID);
		riskButton = rootView
		        .findViewById(R.id.makereport_riskReport_button_ID);
		notOnEddiButton = rootView
		        .findViewById(R.id.makereport_notOnEddiReport_button_ID);
		listing = (Listing) getArguments().getParcelable(
		        "com.valrilor.eddiapp.listing".toString());
		// Both ids are captured here, so the request reports the listing and the user current when
		// the view was built.
		listingId = listing.getListingId();
		User currentUser = AuthManager.getCurrentUser();
		reporterId = currentUser.getEddiUserId();
		// Only the first image URL is shown. Any exception here, including an empty URL array, is
		// printed, and the description and buttons are still set up.
		try {
			ImageDisplayHelper.loadPlainImage(listing.getImageURLs()[0],
			        productImage, this.getActivity());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		productInfoLabel.setText(listing.getDescription());

		// Runs after the buttons are found, because the listeners are attached to them.
		attachClickListeners();

		return rootView;
	}

}
