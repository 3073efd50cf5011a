/*
 * Accepts the seller's counter on the selected offer, running as loader 57 after code-57
 * authorization. On success it shows the congratulations screen for the returned transaction.
 * Otherwise it shows the server's status description, or a generic error when no response came.
 */
package com.valrilor.eddiapp.offers;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.buy.CongratulationsActivity;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.AcceptCounterofferRequest;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.util.AppManager;

class TransactionCallback extends LoaderCallbacks<Offer> {
	final MakeOfferFragment fragment;

	TransactionCallback(MakeOfferFragment fragment, AbstractBaseFragment containingFragment) {
		super(containingFragment);
		this.fragment = fragment;
	}

	@Override
	public void onResult(Offer transactionResponse) {
		// Stop waiting indicator
		fragment.removeOverlay();

		if (transactionResponse != null) {
			int status = transactionResponse.getStatus().getCode();

			if (status == 0) {
				Transaction transaction = transactionResponse.getTransaction();

				if(AppManager.isTablet()){
					// Posted on a Handler bound to the current thread's looper, so the
					// congratulations fragment is presented 100 ms later.
					new Handler().postDelayed(new ShowCongratulationsRunnable(this, transaction), 100);
				} else {
					Intent congrats = CongratulationsActivity.createIntent(fragment.getActivity(), fragment.listing, transaction, null, false);

					Intent home = fragment.getAbstractBaseActivity().createHomeIntent();
					Intent profile = fragment.getAbstractBaseActivity().createProfileIntent();

					// Home is started with FLAG_ACTIVITY_CLEAR_TOP, then profile, then
					// congratulations, so the stack ends with congratulations on top of profile,
					// above home.
					home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					fragment.startActivity(home);
					fragment.startActivity(profile);
					fragment.startActivity(congrats);
				}

			} else {
				fragment.getAbstractBaseActivity().showText(transactionResponse.getStatus().getDescription(), false, true);
			}
		} else {
			fragment.getAbstractBaseActivity().showMessage(R.string.generic_error, false, true);
		}
	}

	@Override
	public Loader<Offer> onCreateLoader(int id, Bundle args) {
		// Needs a non-null selectedOffer; both routes to code 57 already dereference it before
		// this point.
		return new ApiLoader<Offer>(fragment.getActivity(), new AcceptCounterofferRequest(
				fragment.selectedOffer.getOfferId(), AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<Offer> loader) {
		// We don't retain state so don't care when the loader is reset
	}
}
