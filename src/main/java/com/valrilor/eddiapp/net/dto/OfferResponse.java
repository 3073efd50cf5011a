/*
 * Returns the reply's nested "Offer" object as the result, or null when the JSON has no such key.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class OfferResponse extends BaseResponse<Offer> {

	@SerializedName("Offer")
	private Offer offer;

	@Override
	public Offer getResult() {
		return offer;
	}
}
