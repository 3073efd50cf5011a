/*
 * Lists listings beside a product-detail pane. onCreate creates a MyListingsFragment on a fresh
 * start or finds the fragments by tag. If the intent from createIntent carries a Listing, onCreate
 * hands it to the list fragment as its detail item before super.onCreate. Clicking a row opens a
 * ProductDetailFragment for that row's listing id, and createFooterView clears the row highlight
 * and tells the list it is updating.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.browse.ProductDetailFragment;
import com.valrilor.eddiapp.net.dto.Listing;

public class MyListingsActivity extends UpdatableListAndContentActivity<Listing> {
	private final static String tag = MyListingsActivity.class.getSimpleName();
	private MyListingsFragment listFragment;
	private ProductDetailFragment contentFragment;
	/**
	 * The Listing travels as a Parcelable extra under this key; createIntent writes it and
	 * onCreate reads it.
	 */
	private static final String listingExtraKey = "com.valrilor.eddiapp.mylistingsactivity.listing"; 
	public static Intent createIntent(Context context, Listing listing){
		final Intent intent = new Intent(context, MyListingsActivity.class);
		intent.putExtra(listingExtraKey, listing);
		return intent;
	}

	private Listing selectedListing = null;
	
	public void createFooterView() {
		if (this.listFragment != null) {
			// Passes -1, a position no row has, before onUpdating is called.
			this.listFragment.setActivatedPosition(-1);
			listFragment.onUpdating();
		}
	}

	@Override
	protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment) {
		this.listFragment = (MyListingsFragment) listFragment;
		this.contentFragment = (ProductDetailFragment) contentFragment;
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
		logo.setImageResource(R.drawable.icon_header_listings);
		return logo;
	}

	@Override
	protected UpdatableListViewFragment<Listing> getListFragment() {
		return this.listFragment;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			Log.i(tag, "MyListingsActivity: create new Fragments");
			this.listFragment = new MyListingsFragment();
			this.contentFragment = null;
		}
		if (this.listFragment == null) {
			this.listFragment = (MyListingsFragment) getFragmentManager().findFragmentByTag("list_fragment");
		}
		if (this.contentFragment == null) {
			this.contentFragment = (ProductDetailFragment) getFragmentManager().findFragmentByTag("content_fragment");
		}
		// The listing extra is checked on every create, restores included, so the same Listing is
		// set as the detail item again after a restore.
		if(getIntent().getExtras()!=null)
		{
			Listing l= (Listing) getIntent().getExtras().getParcelable(listingExtraKey);
			if(l!=null ){
				// This is skipped when neither a new fragment nor a tagged one is available,
				// leaving the listing unused.
				if (this.listFragment!=null)
					this.listFragment.setIdForDetailItem(l);
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long duration) {
		this.listFragment.setActivatedPosition(position);
		// The detail view gets only the listing id from the adapter item, not the whole Listing.
		contentFragment = ProductDetailFragment.newInstanceForListingId(this.listFragment.getAdapter().getItem(position).getListingId());
		showCurrentContentFragment();
	}
}
