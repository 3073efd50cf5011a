/*
 * Sends the user back to the home screen from the posted-listing screen. CLEAR_TOP removes any
 * activities above an existing home activity in the task.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener{

	final ListingItemFragment listingItemFragment;
	
	HomeClickListener(ListingItemFragment listingItemFragment){
		this.listingItemFragment = listingItemFragment;
	}

	@Override
	public void onClick(View v) {
		Intent itit = listingItemFragment.getAbstractBaseActivity().createHomeIntent();
		itit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
		listingItemFragment.startActivity(itit);
	}
}
