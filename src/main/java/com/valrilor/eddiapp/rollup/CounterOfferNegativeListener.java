/*
 * Cancel handler for the counter-offer popup: it dismisses the popup first, then calls the
 * listener's onCancel, passing no amount.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

class CounterOfferNegativeListener implements View.OnClickListener {
    final CounterOfferRollup counterOfferRollup;

    CounterOfferNegativeListener(CounterOfferRollup counterOfferRollup) {
        this.counterOfferRollup = counterOfferRollup;
    }

    @Override
    public void onClick(View v) {
        this.counterOfferRollup.dismiss();
        this.counterOfferRollup.listener.onCancel();
    }
}
