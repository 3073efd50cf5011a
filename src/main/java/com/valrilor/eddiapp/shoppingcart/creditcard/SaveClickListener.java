/*
 * Handles the save button by finding the wizard's CreditCardFragment and starting its save, which
 * runs the auth check first.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final EditCreditCardActivity activity;

    SaveClickListener(EditCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditCardFragment creditCardFragment = activity.getAdapter().getFragment(
                CreditCardFragment.class);
        creditCardFragment.savePaymentMethod();
    }
};
