/*
 * Starts the auth check for creating a review, with request code 46 and the review fragment as the
 * callback, as soon as the confirm rollup is shown; hiding it does nothing.
 */
package com.valrilor.eddiapp.profile;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.rollup.RollupStateListener;

class ReviewConfirmListener implements RollupStateListener {
	final ReviewClickListener clickHandler;

	ReviewConfirmListener(ReviewClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onShown() {
		AuthManager.checkAuth(46, RequestType.CREATE_USER_REVIEW,
				true, clickHandler.reviewFragment,
				clickHandler.reviewFragment.getActivity());
	}

	@Override
	public void onHidden() {

	}
}
