/*
 * Response whose only accessor, getResult, returns the list read from the Offers key, or null.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponse extends BaseResponse<List<Offer>> {
    @SerializedName("Offers")
    private List<Offer> offers;
    
    @Override
    public List<Offer> getResult() {
        return offers;
    }
}
