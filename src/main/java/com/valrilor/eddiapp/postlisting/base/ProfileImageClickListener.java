/*
 * Gives the tablet profile thumbnail the same behaviour as the profile button: it starts home with
 * CLEAR_TOP, then the profile on top of it. ListingItemFragment attaches this listener only on
 * tablets.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Intent;
import android.view.View;

//WIDGET LISTENERS
class ProfileImageClickListener implements View.OnClickListener{

	final ListingItemFragment itemFragment;
	
	ProfileImageClickListener(ListingItemFragment fragment){
		itemFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent itit = itemFragment.getAbstractBaseActivity().createHomeIntent();
		Intent profileIntent = itemFragment.getAbstractBaseActivity().createProfileIntent();
		
		itit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
		itemFragment.startActivity(itit);
		itemFragment.startActivity(profileIntent);	
	}
}
