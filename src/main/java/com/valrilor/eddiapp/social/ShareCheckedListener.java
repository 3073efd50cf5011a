/*
 * Keeps ShareOptionFragment.checked equal to the share toggle's state; isShareChecked reports that
 * value when ShareListingFragment collects the chosen platforms.
 */
package com.valrilor.eddiapp.social;

import com.valrilor.eddiapp.RadioImageToggleListener;
import com.valrilor.eddiapp.RadioImageView;

class ShareCheckedListener implements RadioImageToggleListener {
	final ShareOptionFragment fragment;
	ShareCheckedListener(ShareOptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRadioImageToggled(RadioImageView iv, boolean checked) {
			fragment.checked = checked;
	}
}
