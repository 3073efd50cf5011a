/*
 * Forwards a toggle's new state to the owning fragment's shareToggle; this is how testToggle
 * drives shareToggle.
 */
package com.valrilor.eddiapp.social;

import com.valrilor.eddiapp.RadioImageToggleListener;
import com.valrilor.eddiapp.RadioImageView;

class ShareToggleSyncListener implements RadioImageToggleListener {
	final ShareOptionFragment fragment;
	ShareToggleSyncListener(ShareOptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRadioImageToggled(RadioImageView iv, boolean checked) {
		fragment.shareToggle.setChecked(checked);
	}
}
