/*
 * Forwards a click on the attached view to the UpgradeActivity's onUpgradeClicked, ignoring which
 * view was clicked.
 */
package com.valrilor.eddiapp;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
	final UpgradeActivity activity;

	UpgradeClickListener(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onUpgradeClicked();
	}
}
