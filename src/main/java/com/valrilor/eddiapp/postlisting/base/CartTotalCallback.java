/*
 * Loader callbacks that create a transaction for the payment step's listing and cart items. On the
 * result they end the pending state and overlay that PaymentStepFragment set when it started this
 * loader under request code 69.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest2;
import com.valrilor.eddiapp.net.dto.EddiTransaction;

class CartTotalCallback extends LoaderCallbacks<EddiTransaction> {
	final PaymentStepFragment fragment;
	
	CartTotalCallback(PaymentStepFragment fragment, AbstractBaseFragment base) {
		super(base);
		this.fragment = fragment;
	}

	@Override
	public void onResult(EddiTransaction transaction) {
		// Cleared first, so that CreditCardCallback may again remove the overlay on its own
		// results.
		fragment.cardPending = false;
		fragment.removeOverlay();
		if(!BaseResponse.isSuccess(transaction)){
			fragment.getAbstractBaseActivity().showTextMessage(BaseResponse.getErrorMessage(transaction));
		}
	}
	
	@Override
	public void onLoaderReset(Loader<EddiTransaction> loader) {
		
	}

	@Override
	public Loader<EddiTransaction> onCreateLoader(int id, Bundle arg1) {
		// Reads listingId and cartItemIds from the fragment when the loader is created, together
		// with the logged-in user's id.
		CreateTransactionRequest2 request = new CreateTransactionRequest2(fragment.listingId, fragment.cartItemIds, 0, AuthManager.getCurrentUser().getEddiUserId());
		return new ApiLoader<EddiTransaction>(fragment.getActivity(), request);
	}
}
