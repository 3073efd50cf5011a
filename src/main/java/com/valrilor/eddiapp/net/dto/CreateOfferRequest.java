/*
 * Builds an offer on a listing. The constructor fixes the request type and URL, and getHttpResult
 * returns an empty Offer, which its return type requires to be an ApiResponse<Offer>.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CreateOfferRequest extends ApiRequest<Offer> {

	@SerializedName("ListingId")
	private String listingId;

	@SerializedName("OfferAmount")
	private double offerAmount;

	@SerializedName("User")
	private User user;

	@SerializedName("UserId")
	private String userId;

	public CreateOfferRequest(String listingId, String userId, double offerAmount) {
		super(RequestType.CREATE_OFFER, ApiEndpoints.getOfferUrl(RequestType.CREATE_OFFER));
		this.listingId = listingId;
		// The same user id goes out twice: at the top level as UserId, and nested as this User's
		// EddiUserId. No other field of the nested User is set.
		this.user = new User();
		this.user.setEddiUserId(userId);
		this.userId = userId;
		this.offerAmount = offerAmount;
	}

	@Override
	public ApiResponse<Offer> getHttpResult() {
		return new Offer();
	}
}
