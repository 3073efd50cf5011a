/*
 * Loads the current user's saved card for CreditCardFragment and binds it into the inputs when the
 * server reports status code 0.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.PaymentMethodRequest;

class GetPaymentMethodCallback extends LoaderCallbacks<CreditCard> {

    final CreditCardFragment owner;

    GetPaymentMethodCallback(CreditCardFragment owner, AbstractBaseFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(CreditCard result) {
        // The overlay is removed for every result, including a null or failed one, so a failed
        // load does not leave it up.
        owner.removeOverlay();
        // Any other code, or a null result, leaves the inputs as they were.
        if ((result != null) && (result.getStatus().getCode() == 0)) {
            owner.bindPaymentMethod(result);
        }
    }

    @Override
    public Loader<CreditCard> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<CreditCard>(owner.getActivity(),
                new PaymentMethodRequest());
    }

    @Override
    public void onLoaderReset(Loader<CreditCard> arg0) {
    }
}
