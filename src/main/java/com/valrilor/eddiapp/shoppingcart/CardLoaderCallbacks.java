/*
 * Loads the user's payment card for CartPaymentFragment. onCreateLoader builds a
 * PaymentMethodRequest, and onResult stores the card in the fragment and shows it.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.PaymentMethodRequest;

class CardLoaderCallbacks extends LoaderCallbacks<CreditCard> {
    final CartPaymentFragment fragment;

    CardLoaderCallbacks(CartPaymentFragment fragment, AbstractBaseFragment f) {
        super(f);
        this.fragment = fragment;
    }

    @Override
    public void onResult(CreditCard object) {
        // While a purchase is running, the overlay is left for TransactionLoaderCallbacks to
        // remove.
        if(!fragment.purchasing) {
            fragment.removeOverlay();
        }
        fragment.creditCard = object;
        // A null result shows the no-card placeholder text.
        fragment.showCreditCard();
    }

    @Override
    public Loader<CreditCard> onCreateLoader(int i, Bundle bundle) {
        return new ApiLoader<CreditCard>(fragment.getActivity(), new PaymentMethodRequest());
    }

    @Override
    public void onLoaderReset(Loader<CreditCard> creditCardLoader) {

    }
}
