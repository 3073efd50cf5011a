/*
 * Confirm handler for the counter-offer popup: it parses the typed text as currency, dismisses the
 * popup, then passes the amount to onOffer.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

import com.valrilor.eddiapp.util.TextFormats;

class CounterOfferPositiveListener implements View.OnClickListener {
    final CounterOfferRollup counterOfferRollup;

    CounterOfferPositiveListener(CounterOfferRollup counterOfferRollup) {
        this.counterOfferRollup = counterOfferRollup;
    }

    @Override
    public void onClick(View v) {
        double value = 0.0D;

        // If parsing throws, the value stays 0.0, so onOffer still fires, with zero.
        try {
            value = TextFormats.parseCurrency(this.counterOfferRollup.editText.editText.getText().toString());
        } catch (Exception error) {
            ;
        }

        this.counterOfferRollup.dismiss();
        this.counterOfferRollup.listener.onOffer(value);
    }
}
