/*
 * Forwards a click on the confirm-purchase button to the fragment's createTransaction, which
 * starts the auth check.
 */
package com.valrilor.eddiapp.buy;

import android.view.View;

class ConfirmPurchaseClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    ConfirmPurchaseClickListener(BuyFragment buyFragment) {
        fragment = buyFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.createTransaction();
    }
}
