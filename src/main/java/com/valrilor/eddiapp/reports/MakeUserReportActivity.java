/*
 * Hosts the user report screen. newIntent stores a User under USER_EXTRA_KEY. onCreate passes the
 * whole extras bundle, unchanged, as the arguments of a single MakeUserReportFragment added under
 * a fixed tag. The header shows a "REPORT USER" title with no right-side view on a tall panel. The
 * back control goes through the normal back handling.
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
import com.valrilor.eddiapp.net.dto.User;

public class MakeUserReportActivity extends AbstractHeaderActivity {
	private MakeUserReportFragment userReportFragment;
	
	/**
	 * Shared with MakeUserReportFragment, which reads the user from its arguments under this key.
	 */
	public static final String USER_EXTRA_KEY = "USER_OBJECT";
	
	public static Intent newIntent(Context packageContext, User userObject) {
		Intent intent = new Intent(packageContext, MakeUserReportActivity.class);	
		Bundle bundle = new Bundle();
		bundle.putParcelable(USER_EXTRA_KEY, userObject);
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
        return AbstractHeaderActivity.createHeaderTextView(this, "REPORT USER");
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
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    Bundle bundle = getIntent().getExtras();
	    
	    FragmentManager fm = getFragmentManager();
	    // After recreation the fragment is found under this tag and reused, so a duplicate is not
	    // added.
	    userReportFragment = (MakeUserReportFragment) fm.findFragmentByTag("MakeUserReportFragment");
	    if (userReportFragment==null) {
	        userReportFragment = new MakeUserReportFragment();
	        // The extras bundle itself becomes the arguments, so the fragment finds the user under
	        // USER_EXTRA_KEY.
	        userReportFragment.setArguments(bundle);
	        FragmentTransaction ft=fm.beginTransaction();
	        ft.add(R.id.container, userReportFragment, "MakeUserReportFragment");
	        ft.commit();
	        // Runs the add at once, so the fragment is attached before onCreate returns.
	        fm.executePendingTransactions();
        }
	}

}
