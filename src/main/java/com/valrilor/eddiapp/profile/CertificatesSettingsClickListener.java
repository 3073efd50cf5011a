/*
 * Opens SettingsMainActivity on top of the certificates tablet activity when the attached view is
 * clicked; the clicked view itself is not used.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.view.View;

class CertificatesSettingsClickListener implements View.OnClickListener {

	final MyOrOthersCertificatesTabletActivity activity;

	CertificatesSettingsClickListener(final MyOrOthersCertificatesTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View arg) {
		Intent intent = new Intent(activity, SettingsMainActivity.class);
		activity.startActivity(intent);
	}
}
