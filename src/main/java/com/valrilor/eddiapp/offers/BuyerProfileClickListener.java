package com.valrilor.eddiapp.offers;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.othersprofile.OthersProfileActivity;

// Listens to clicks on the buyer profile
class BuyerProfileClickListener implements View.OnClickListener {
	final OffersFragment	owner;

	BuyerProfileClickListener(OffersFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Each link is checked, so a tap on an offer without a buyer id does nothing.
		if (owner.currentOffer != null && owner.currentOffer.getBuyer() != null && owner.currentOffer.getBuyer().getEddiUserId()!= null) {
			Intent i = OthersProfileActivity.createIntent(owner.getActivity(), owner.currentOffer.getBuyer().getEddiUserId());
       		owner.startActivity(i);
		}
	}
}
