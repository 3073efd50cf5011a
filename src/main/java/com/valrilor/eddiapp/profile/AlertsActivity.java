/*
 * Shows notifications in a list, with the content pane chosen by notification type. On a fresh
 * start onCreate creates a new AlertsFragment; on a restore it finds the fragments by tag, and in
 * both cases it does this before super.onCreate. A click marks the row and remembers its
 * notification id. It then opens an offers view, a product detail, a counter-offer form or a
 * completed-transaction view depending on the type, and finally restarts loader 70 with
 * AlertsLoaderCallbacks.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.app.LoaderManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.browse.ProductDetailFragment2;
import com.valrilor.eddiapp.net.dto.Notification;
import com.valrilor.eddiapp.offers.MakeOfferFragment;
import com.valrilor.eddiapp.offers.OffersFragment;

public class AlertsActivity extends UpdatableListAndContentActivity<Notification> {

	private final static String tag = AlertsActivity.class.getSimpleName();
	private UpdatableListViewFragment<Notification> listFragment;
	private Fragment contentFragment;
	/**
	 * Package-visible and set on each click before loader 70 is restarted.
	 */
	String selectedNotificationId;
	/**
	 * One callbacks object is kept for the life of the activity and reused for every restart of
	 * loader 70.
	 */
	private LoaderManager.LoaderCallbacks<Notification> loaderCallbacks = new AlertsLoaderCallbacks(this);


	@Override
	protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment) {
		this.listFragment = (UpdatableListViewFragment<Notification>) listFragment;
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
		logo.setImageResource(R.drawable.icon_header_alerts);
		return logo;
	}

	@Override
	protected UpdatableListViewFragment<Notification> getListFragment() {
		return this.listFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(tag, "AlertsActivity: onCreate");
		// Only a fresh start builds a new list fragment; on a restore the fields come from
		// onFragmentsRestored or from the tag lookups below.
		if (savedInstanceState == null) {
			Log.i(tag, "AlertsActivity: create new Fragments");
			this.listFragment = new AlertsFragment();
			this.contentFragment = null;
		}
		if (this.listFragment == null) {
			this.listFragment = (UpdatableListViewFragment<Notification>) getFragmentManager().findFragmentByTag("list_fragment");
		}
		if (this.contentFragment == null) {
			this.contentFragment = (Fragment) getFragmentManager().findFragmentByTag("content_fragment");
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long duration) {
		listFragment.setActivatedPosition(position);
		Notification item = listFragment.getAdapter().getItem(position);
		selectedNotificationId = item.getNotificationId();
		
		// Types 3, 8 and 9 share the transaction view. Other types leave the current content in
		// place and skip showCurrentContentFragment.
		switch (item.getType()) {
		// Type 1 opens the offers view with arguments built from the notification's listing,
		// rather than through a factory method.
		case 1:
			Bundle newBundle = OffersFragment.createArguments(item.getListing());
			contentFragment = new OffersFragment();
			contentFragment.setArguments(newBundle);
			showCurrentContentFragment();
			break;
		case 2:
			// Type 2 opens product detail using only the notification's listing id.
			contentFragment = ProductDetailFragment2.newInstanceFromId(item.getListingId(), false);
			showCurrentContentFragment();
			break;
		case 4:
			// Type 4 opens a make-offer form whose arguments are built from the notification's
			// listing.
			Bundle counterOfferBundle = MakeOfferFragment.createListingArgs(item.getListing());
			contentFragment = new MakeOfferFragment();
			contentFragment.setArguments(counterOfferBundle);
			showCurrentContentFragment();
			break;
		case 3:
		case 8:
		case 9:
			contentFragment = TransactionCompleteFragment.newInstance(item.getTransaction());
			showCurrentContentFragment();
			break;
		default:
			break;
		}
		// Mark the notification as read
		getLoaderManager().restartLoader(70, null, loaderCallbacks);
	}

}
