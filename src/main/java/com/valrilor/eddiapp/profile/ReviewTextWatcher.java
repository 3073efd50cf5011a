/*
 * Keeps the review's description in step with the text box and shows how many of 140 characters
 * remain.
 */
package com.valrilor.eddiapp.profile;

import android.text.Editable;
import android.text.TextWatcher;

class ReviewTextWatcher implements TextWatcher {
	final CreateReviewFragment reviewFragment;

	ReviewTextWatcher(CreateReviewFragment fragment) {
		this.reviewFragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		reviewFragment.review.setReviewDescription(s.toString());
		int charsLeft = 140 - s.length();
		reviewFragment.charactersText.setText(charsLeft + " "
				+ reviewFragment.charactersLeftFormat);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
