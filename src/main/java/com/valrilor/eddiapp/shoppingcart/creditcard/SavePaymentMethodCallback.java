/*
 * Sends a card built from the fragment's inputs to the server and reports the outcome as a
 * message. The request is built when the loader is created, which happens after the auth check
 * with id 68 succeeds.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.SavePaymentMethodRequest;

class SavePaymentMethodCallback extends LoaderCallbacks<CreditCard> {

    final CreditCardFragment owner;

    SavePaymentMethodCallback(CreditCardFragment owner, AbstractBaseFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(CreditCard result) {
        owner.removeOverlay();
        // Code 0 means saved; any other code shows the server's description, and a null result or
        // null status shows nothing.
        if ((result != null) && (result.getStatus() != null) && (result.getStatus().getCode() == 0)) {
            owner.getAbstractBaseActivity().showText("Saved Credit Card Info.", true, true);
        }
        else if ((result != null) && (result.getStatus() != null)) {
            owner.getAbstractBaseActivity().showTextMessage(result.getStatus().getDescription());
        }
    }

    @Override
    public Loader<CreditCard> onCreateLoader(int id, Bundle args) {
        // A new card is built rather than reusing the loaded one, so the request carries the user
        // id, type 0 and whatever values the inputs supply.
        CreditCard creditCard = new CreditCard();
        creditCard.setPaymentMethodType(0);
        creditCard.setUserId(AuthManager.getCurrentUser().getEddiUserId());
        owner.setCreditCardInfo(creditCard);
        return new ApiLoader<CreditCard>(owner.getActivity(),
                new SavePaymentMethodRequest(creditCard));
    }

    @Override
    public void onLoaderReset(Loader<CreditCard> arg0) {
    }
}
