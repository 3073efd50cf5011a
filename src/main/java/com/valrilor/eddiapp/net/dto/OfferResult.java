/*
 * Response wrapper whose result is the Offer parsed from the JSON key Offer.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class OfferResult extends BaseResponse<Offer> {
	@SerializedName("Offer")
	private Offer offer;
	
	@Override
	public Offer getResult() {
		return offer;
	}
	
}
