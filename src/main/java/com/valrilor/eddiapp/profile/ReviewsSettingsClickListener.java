/*
 * Opens SettingsMainActivity from the reviews tablet activity on any click of the attached view;
 * the view passed in is not used.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.view.View;

class ReviewsSettingsClickListener implements View.OnClickListener {
	final MyOrOthersReviewsTabletActivity activity;

	ReviewsSettingsClickListener(final MyOrOthersReviewsTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View arg) {
		Intent intent = new Intent(activity, SettingsMainActivity.class);
		activity.startActivity(intent);
	}
}
