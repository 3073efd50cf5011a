/*
 * Handles the listing button on the posted-listing screen by rebuilding a back stack that ends on
 * the listing itself. The home intent is started first with CLEAR_TOP. Next comes either the
 * profile screen, when the listing was being edited, or a new post-listing wizard for the same
 * product type. The open intent is started last, so the listing shows on top and back navigation
 * passes through the middle screen to home.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.postlisting.PostListListingActivity;
import com.valrilor.eddiapp.postlisting.category.ListedStep;
import com.valrilor.eddiapp.postlisting.filter.ListedTitleResolver;
import com.valrilor.eddiapp.postlisting.rental.RentalListedField;
import com.valrilor.eddiapp.wizard.WizardActivity;

class ListingClickListener implements View.OnClickListener{	

	final ListingItemFragment listingItemFragment;
	
	ListingClickListener(ListingItemFragment listingItemFragment){
		this.listingItemFragment = listingItemFragment;
	}
	
	@Override
	public void onClick(View v){
		Intent itit = listingItemFragment.getAbstractBaseActivity().createHomeIntent();
		Intent openIntent = listingItemFragment.createOpenIntent();
		Intent postListIntent = null;
		
		String postListWizard = null;
		
		// Check what the product type of the current listing is, and open the corresponding ListingWizard.
		if(listingItemFragment.listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000000"))
		{
			postListWizard = ListedStep.class.getName();
		}else if (listingItemFragment.listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000001")){
			postListWizard = ListedTitleResolver.class.getName();
		}else if (listingItemFragment.listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000002")){
			postListWizard = RentalListedField.class.getName();
		}
		
		postListIntent = PostListListingActivity.createIntent(listingItemFragment.getActivity(), 
						postListWizard, listingItemFragment.listing, WizardActivity.getCenterCategoryIconImage(), false, false);
		
		itit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
		
		// Order matters: each started activity stacks above the one before it. When editing, the
		// profile screen takes the middle place and postListIntent is not started.
		if(listingItemFragment.wasEditing){
			Intent profileIntent = listingItemFragment.getAbstractBaseActivity().createProfileIntent();
			
			listingItemFragment.startActivity(itit);
			listingItemFragment.startActivity(profileIntent);
			listingItemFragment.startActivity(openIntent);
		}else{
			listingItemFragment.startActivity(itit);
			listingItemFragment.startActivity(postListIntent);
			listingItemFragment.startActivity(openIntent);
		}	
	}
}
