/*
 * Hosts the listing report screen. newIntent packs a Listing into the intent extras. onCreate
 * reads it back and gives it to a single MakeReportFragment, which it adds to the container under
 * a fixed tag. The header shows a "Report" title with no right-side view on a tall panel. The back
 * control goes through the normal back handling.
 */
package com.valrilor.eddiapp.reports;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;

public class MakeReportActivity extends AbstractHeaderActivity {

	private MakeReportFragment reportFragment;

	private Listing listing;

	public static Intent newIntent(Context context, Listing listing) {
		Intent intent = new Intent(context, MakeReportActivity.class);
		Bundle bundle = new Bundle();
		// The same key string is used when onCreate reads the listing and when MakeReportFragment
		// stores and reads its arguments.
		bundle.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public boolean shouldFinishOnFailure() {
		return true;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_common_container;
	}

	@Override
	protected View getDesiredCenterView() {
		return AbstractHeaderActivity.createHeaderTextView(this, "Report");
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
	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		listing = bundle.getParcelable("com.valrilor.eddiapp.listing".toString());
		FragmentManager fm = getFragmentManager();
		// After recreation, such as a rotation, the fragment manager restores the fragment under
		// this tag. The null check below then skips adding a second copy.
		reportFragment = (MakeReportFragment) fm
		        .findFragmentByTag("MakeReportFragment");
		if (reportFragment == null) {
			reportFragment = new MakeReportFragment();
			reportFragment.setArguments(MakeReportFragment.createArguments(listing));
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.container, reportFragment, "MakeReportFragment");
			ft.commit();
			// Runs the add at once, so the fragment is attached before onCreate returns.
			fm.executePendingTransactions();
		}
	}

}
