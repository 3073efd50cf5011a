/*
 * Handles the counter-offer button: when the amount passes validation it checks authorization
 * under code 27, the code the submit button uses, so onAuthorized starts the create-offer loader.
 */
package com.valrilor.eddiapp.offers;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class CreateOfferClickListener implements View.OnClickListener {
	final MakeOfferFragment fragment;

	CreateOfferClickListener(MakeOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.formValidator.validateAll()) {
			fragment.clearOverlay();

        	AuthManager.checkAuth(
        			27, RequestType.CREATE_OFFER,
    				true, fragment, fragment.getActivity());
		}
	}
}
