/*
 * Request for ACCEPT_COUNTEROFFER: the constructor binds the request type to its offer URL and
 * stores the offer and user ids, which Gson serializes as "OfferId" and "UserId".
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class AcceptCounterofferRequest extends ApiRequest<Offer> {
	
	@SerializedName("OfferId")
	private String offerId;
	
	@SerializedName("UserId")
	private String userId;
	
	public AcceptCounterofferRequest(String offerId, String userId) {
		super(RequestType.ACCEPT_COUNTEROFFER, ApiEndpoints.getOfferUrl(RequestType.ACCEPT_COUNTEROFFER));
		this.offerId = offerId;
		this.userId = userId;
	}

	/**
	 * Offer is itself an ApiResponse<Offer>, so a new, empty Offer serves as the result object.
	 */
	@Override
	public ApiResponse<Offer> getHttpResult() {
		return new Offer();
	}

}
