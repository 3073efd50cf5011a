/*
 * Shows a list of transactions next to a content pane that displays the one picked. On a fresh
 * start onCreate creates a new HistoryFragment; otherwise it finds both fragments by tag before
 * handing over to super.onCreate, and onFragmentsRestored can also replace them. A click marks the
 * row and builds a TransactionCompleteFragment from the adapter's item at that position.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.net.dto.Transaction;

public class BuySellHistoryActivity extends UpdatableListAndContentActivity<Transaction> {

	private final static String tag = BuySellHistoryActivity.class.getSimpleName();
	private UpdatableListViewFragment<Transaction> listFragment;
	private Fragment contentFragment;


	@Override
	protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment) {
		this.listFragment = (UpdatableListViewFragment<Transaction>) listFragment;
		this.contentFragment = contentFragment;
	}

	@Override
	public boolean shouldFinishOnFailure() {
		return true;
	}


	@Override
	protected Fragment getContentFragment() {
		return this.contentFragment;
	}

	@Override
	protected View getDesiredCenterView() {
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.icon_header_buysell);
		return logo;
	}



	@Override
	protected View getDesiredRightView() {
		return null;
	}



	@Override
	protected UpdatableListViewFragment<Transaction> getListFragment() {
		return this.listFragment;
	}


	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A fresh start gets a new HistoryFragment and no content fragment until a row is clicked.
		if (savedInstanceState == null) {
			Log.i(tag, "WatchListActivity: create new Fragments");
			this.listFragment = new HistoryFragment();
			this.contentFragment = null;
		}
		// On a restore, the fragments kept by the fragment manager under these tags are reused;
		// these lookups must run before super.onCreate, which works with the fields.
		if (this.listFragment == null) {
			this.listFragment = (UpdatableListViewFragment<Transaction>) getFragmentManager().findFragmentByTag("list_fragment");
		}
		if (this.contentFragment == null) {
			this.contentFragment = (Fragment) getFragmentManager().findFragmentByTag("content_fragment");
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long duration) {
		listFragment.setActivatedPosition(position);
		// Replaced before showCurrentContentFragment, since getContentFragment returns this field.
		contentFragment = TransactionCompleteFragment.newInstance(this.listFragment.getAdapter().getItem(position));
		showCurrentContentFragment();
	}

}
