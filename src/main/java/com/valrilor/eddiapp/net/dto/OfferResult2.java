/*
 * Wraps the Offer field of a reply; getResult returns it, or null when the reply had none.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class OfferResult2 extends BaseResponse<Offer> {

    @SerializedName("Offer")
    private Offer offer;

    @Override
    public Offer getResult() {
        return offer;
    }
}
