/*
 * Shows a login screen with a tall header panel titled "Login", hosting a LoginFragment in the
 * common container layout.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;

public class LoginActivity extends AbstractHeaderActivity {

	@Override
	public boolean shouldFinishOnFailure() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_common_container;
	}

	@Override
	protected View getDesiredCenterView() {
		return createHeaderTextView(this, "Login");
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
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final FragmentManager fm = getFragmentManager();
		// A new untagged LoginFragment is added only when savedInstanceState is null; otherwise
		// the restored one is kept.
		if (savedInstanceState == null) {
			// The fragment is added without a tag, so nothing in this activity looks it up again
			// later.
			final Fragment fragment = LoginFragment.newInstance();
			final FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.container, fragment);
			// commit only schedules the add, so the fragment attaches some time after onCreate
			// returns rather than during it.
			ft.commit();
		}
	}
}
