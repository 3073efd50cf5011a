package com.valrilor.eddiapp.net.dto;

import java.util.List;

/**
 * Wraps a list of offers.
 */
public class OffersResponse extends BaseResponse<List<Offer>> {
    @com.google.c.a.b_2(a = "Offers")
    private List<Offer> offers;
    
    @Override
    public List<Offer> getResult() {
        // Null until filled in.
        return offers;
    }
}
