/*
 * Opens EditCreditCardActivity from the payment step. CartPaymentFragment.onResume requests the
 * card again on return, so an edited card is shown.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.shoppingcart.creditcard.EditCreditCardActivity;

class EditCardClickListener implements View.OnClickListener {
    final CartPaymentFragment fragment;

    EditCardClickListener(CartPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), EditCreditCardActivity.class));
    }
}
