/*
 * Loads the stored payment card through an ApiLoader and fills the edit fragment with it. The
 * fragment's card layout is hidden when its view is built and is made visible once any result
 * arrives.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.PaymentMethodRequest;

class CreditCardLoadCallbacks extends LoaderCallbacks<CreditCard> {

    final EditCreditCardFragment fragment;


    CreditCardLoadCallbacks(EditCreditCardFragment fragment, AbstractBaseFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(CreditCard result) {
        this.fragment.removeOverlay();

        // A status code of 0 is the only case treated as success. The masked number kept here is
        // what the save callbacks later compare against to spot an unchanged number.
        if (result != null && result.getStatus().getCode() == 0) {
            this.fragment.applyCreditCard(result);

            fragment.maskedCardNumber = result.getMaskedCreditCardNumber();
        }


        // This runs even on failure or a null result, so the form appears empty rather than
        // staying hidden.
        this.fragment.creditCardLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public Loader<CreditCard> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<>(this.fragment.getActivity(), new PaymentMethodRequest());
    }

    /**
     * Called when a previously created loader is being reset, thus making its data unavailable.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<CreditCard> loader) {
    }
}
