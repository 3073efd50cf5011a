/*
 * Receives the counter-offer popup's result: an entered amount, or a cancel.
 */
package com.valrilor.eddiapp.rollup;

public interface CounterOfferListener {
    void onOffer(double amount);

    void onCancel();
}
