/*
 * Names one offer by id for the DECLINE_OFFER request. Its URL comes from the same
 * ApiEndpoints.getOfferUrl helper that CreateOfferRequest uses, given a different RequestType.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class DeclineOfferRequest extends ApiRequest<Offer> {

	@SerializedName("OfferId")
	private String offerId;

	public DeclineOfferRequest(String offerId) {
		super(RequestType.DECLINE_OFFER, ApiEndpoints.getOfferUrl(RequestType.DECLINE_OFFER));
		this.offerId = offerId;
	}

	@Override
	public ApiResponse<Offer> getHttpResult() {
		return new Offer();
	}
}
