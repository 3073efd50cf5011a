/*
 * Starts a purchase by marking the payment fragment as purchasing, then asking AuthManager to
 * check auth for request 69, which CartPaymentFragment.onAuthorized turns into the transaction
 * loader.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class ConfirmPurchaseClickListener implements View.OnClickListener {
    final CartPaymentFragment fragment;

    ConfirmPurchaseClickListener(CartPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearOverlay();
        // Set before checkAuth so a card result arriving meanwhile does not remove the overlay.
        fragment.purchasing = true;
        AuthManager.checkAuth(69, RequestType.CREATE_EDDI_TRANSACTION, false, fragment, fragment.getActivity());
    }
}
