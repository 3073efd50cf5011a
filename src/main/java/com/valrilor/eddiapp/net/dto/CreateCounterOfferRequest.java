package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CreateCounterOfferRequest extends ApiRequest<Offer> {
	
	/**
	 * Gson serializes these fields under the annotated key names.
	 */
	@SerializedName("CounterOfferAmount")
	private double counterOfferAmount;
	
	@SerializedName("OfferId")
	private String offerId;
	
	@SerializedName("UserId")
	private String userId;
	
	public CreateCounterOfferRequest (double counterOfferAmount, String offerId, String userId) {
		super(RequestType.CREATE_COUNTER_OFFER, ApiEndpoints.getUrl(RequestType.CREATE_COUNTER_OFFER));
		this.counterOfferAmount = counterOfferAmount;
		this.offerId = offerId;
		this.userId = userId;
	}

	/**
	 * Supplies a new Offer as the response object for this request type.
	 */
	@Override
	public ApiResponse<Offer> getHttpResult() {
		return new Offer();
	}
}
