/*
 * Share button handler: it sets the static shareRequested flag and starts or resumes the share
 * flow in ShareListingFragment.
 */
package com.valrilor.eddiapp.social;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
	final ShareListingFragment fragment;
	ShareButtonClickListener(ShareListingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		ShareListingFragment.shareRequested = true;
		this.fragment.continueShare();
		
	}
}
