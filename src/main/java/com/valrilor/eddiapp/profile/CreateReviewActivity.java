/*
 * Hosts a review form under a tall header. createIntent packs the transaction, seller, user,
 * picture and seller name into one nested bundle extra, and onCreate turns that bundle into the
 * arguments of a CreateReviewFragment added to the container. Because the fragment is tagged, a
 * restore finds the existing one and no second copy is added.
 */
package com.valrilor.eddiapp.profile;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;

public class CreateReviewActivity extends AbstractHeaderActivity {
	@Override
	public boolean shouldFinishOnFailure() {
		return false;
	}

	/**
	 * Key of the nested argument bundle; createIntent writes it and onCreate reads it.
	 */
	private static final String reviewBundleKey = "com.valrilor.eddiapp.createreviewbundle";

	private CreateReviewFragment reviewFragment;

	public static Intent createIntent(Context context, final String transactionId,
													 final String sellerId, final String myUserId, final String offerPictureURL,
													 final String sellerFirstName) {
		final Intent intent = new Intent(context, CreateReviewActivity.class);
		intent.putExtra(reviewBundleKey, CreateReviewFragment.createArguments(transactionId, sellerId, myUserId, offerPictureURL,
				sellerFirstName));
		return intent;

	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_common_container;
	}

	@Override
	protected View getDesiredCenterView() {
		ImageView headerIcon = new ImageView(this);
		headerIcon.setImageResource(R.drawable.btn_profile_rating_normal);
		return headerIcon;
	}

	@Override
	protected View getDesiredRightView() {
		return null;
	}

	@Override
	protected PanelSize getHeaderType() {
		return PanelSize.TALL;
	}

	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FragmentManager fm = getFragmentManager();
		reviewFragment = (CreateReviewFragment) fm.findFragmentByTag("CreateReviewFragment");
		if (reviewFragment == null) {
			final Bundle bundle = getIntent().getExtras();

			// If the intent has no extras at all, no fragment is added and the container stays
			// empty.
			if (bundle != null) {
				reviewFragment = new CreateReviewFragment();
				reviewFragment.setArguments(bundle.getBundle(reviewBundleKey));

				final FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.container, reviewFragment, "CreateReviewFragment");
				ft.commit();
				// Runs the add at once, so the fragment is attached before onCreate returns.
				fm.executePendingTransactions();
			}
		}
	}
}
