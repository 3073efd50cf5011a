/*
 * Handles the review submit button. A review rated below one star gets an error text. Otherwise a
 * ChoiceRollup asks for confirmation, showing the reviewee's first name and the rating in whole
 * stars, and a ReviewConfirmListener acts on the answer.
 */
package com.valrilor.eddiapp.profile;

import android.content.res.Resources;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.ChoiceRollup;

class ReviewClickListener implements View.OnClickListener {
	final CreateReviewFragment reviewFragment;
	private final Resources resources;

	ReviewClickListener(CreateReviewFragment reviewFragment,
			Resources resources) {
		this.reviewFragment = reviewFragment;
		this.resources = resources;
	}

	@Override
	public void onClick(View view) {
		// popup dialog for confirm review
		if (reviewFragment.review != null
				&& reviewFragment.review.getRating() < 1) {
			// can't submit a user review without stars
			((AbstractBaseActivity) reviewFragment.getActivity()).showText(
					resources.getString(R.string.review_no_stars_error), false,
					true);
		} else { // popup confirm dialog
			// The int cast drops any fraction, e.g. 4.5 becomes "4", and + "" turns the number
			// into a String for the format placeholder.
			String reviewDialogText = String.format(
					resources
							.getString(R.string.review_confirm_review_with_formatting),
					reviewFragment.revieweeFirstName,
					(int) reviewFragment.review.getRating() + "");

			String noText = resources
					.getString(R.string.review_confirm_negative);
			String yesText = resources
					.getString(R.string.review_confirm_positive);
			// The listener keeps this handler so it can reach reviewFragment when the rollup is
			// shown.
			ReviewConfirmListener listener = new ReviewConfirmListener(this);

			ChoiceRollup rollup = new ChoiceRollup(reviewDialogText, noText,
					yesText, listener);
			((AbstractBaseActivity) reviewFragment.getActivity()).showDialog(
					rollup, false, true);
		}
	}
}
