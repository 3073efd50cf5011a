/*
 * Builds a save request from the edit form and reports the outcome as a text message on the
 * fragment's activity.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.SavePaymentMethodRequest;

class CreditCardSaveCallbacks extends LoaderCallbacks<CreditCard> {

    final EditCreditCardFragment fragment;
    /**
     * One card object is reused across loader creations, so each save overwrites the fields left
     * by the last one.
     */
    private CreditCard pendingCard = new CreditCard();

    CreditCardSaveCallbacks(EditCreditCardFragment fragment, AbstractBaseFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    /**
     * Called for result from callbacks provider.
     */
    @Override
    public void onResult(CreditCard result) {
        this.fragment.removeOverlay();

        // Code 0 shows a fixed success text, any other status shows the server's description, and
        // a null result or null status shows nothing.
        if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0) {
            this.fragment.getAbstractBaseActivity().showTextMessage("Saved Credit Card Info.");
        }
        else if(result != null && result.getStatus() != null)
        {
            this.fragment.getAbstractBaseActivity().showTextMessage(result.getStatus().getDescription());
        }
    }

    @Override
    public Loader<CreditCard> onCreateLoader(int id, Bundle args) {
        // Type and user id are set before the form copies its section values in through
        // setCreditCardInfo.
        pendingCard.setPaymentMethodType(0);
        pendingCard.setUserId(AuthManager.getCurrentUser().getEddiUserId());
        this.fragment.setCreditCardInfo(pendingCard);

        // If the number read from the form still equals the masked number loaded earlier, it is
        // sent as null, so an untouched masked value is not posted back as the new number.
        if (this.fragment.maskedCardNumber != null && this.fragment.maskedCardNumber.equals(pendingCard.getCreditCardNumber()))
        {
            pendingCard.setCreditCardNumber(null);
        }
        return new ApiLoader<>(this.fragment.getActivity(), new SavePaymentMethodRequest(pendingCard));
    }

    /**
     * Called when a previously created loader is being reset, making its data unavailable.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<CreditCard> loader) {

    }
}
