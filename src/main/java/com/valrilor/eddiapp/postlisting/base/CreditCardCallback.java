/*
 * Loads the user's credit card for the payment step, stores it in the fragment and refreshes the
 * card text; it is started under request code 67 from PaymentStepFragment.onAuthorized.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.PaymentMethodRequest;

class CreditCardCallback extends LoaderCallbacks<CreditCard> {
	final PaymentStepFragment fragment;
	
	CreditCardCallback(PaymentStepFragment fragment, AbstractBaseFragment baseFragment) {
		super(baseFragment);
		this.fragment = fragment;
	}

	@Override
	public void onResult(CreditCard card) {
		// While a cart transaction is pending the overlay stays up, because CartTotalCallback
		// removes it when that load ends.
		if(!fragment.cardPending) {
			fragment.removeOverlay();
		}
		fragment.creditCard = card;
		fragment.updateCardDisplay();
	}

	@Override
	public void onLoaderReset(Loader<CreditCard> loader) {
		
	}

	@Override
	public Loader<CreditCard> onCreateLoader(int id, Bundle arg1) {
		PaymentMethodRequest request = new PaymentMethodRequest();
		return new ApiLoader<CreditCard>(fragment.getActivity(), request);
	}
}
