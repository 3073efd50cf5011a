/*
 * Opens the user's profile from the posted-listing screen. Home is started first with CLEAR_TOP,
 * which removes screens above an existing home activity. The profile is started after it, so
 * pressing back from the profile leads home.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener{
	
	final ListingItemFragment listingItemFragment;
	
	ProfileClickListener(ListingItemFragment listingItemFragment){
		this.listingItemFragment = listingItemFragment;
	}

	@Override
	public void onClick(View v) {
		Intent itit = listingItemFragment.getAbstractBaseActivity().createHomeIntent();
		Intent profileIntent = listingItemFragment.getAbstractBaseActivity().createProfileIntent();
		
		itit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
		listingItemFragment.startActivity(itit);
		listingItemFragment.startActivity(profileIntent);	
	}
}
