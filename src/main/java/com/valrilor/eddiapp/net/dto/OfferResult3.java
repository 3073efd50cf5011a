package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class OfferResult3 extends BaseResponse<Offer> {

	@SerializedName("Offer")
	private Offer offer;

	public OfferResult3() {
	}

	/**
	 * Returns null when the response has no "Offer" key.
	 */
	@Override
	public Offer getResult() {
		return offer;
	}
}
