/*
 * Sends a listing id together with a user id to the delete-listing URL. It offers a new empty
 * Listing as the object the reply goes into.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class DeleteListingRequest extends ApiRequest<Listing> {

	@SerializedName("ListingId")
	private String listingId;

	@SerializedName("UserId")
	private String userId;

	public DeleteListingRequest(String listingId, String userId) {
		super(RequestType.DELETE_LISTING, ApiEndpoints.getDeleteListingUrl(RequestType.DELETE_LISTING));
		this.listingId = listingId;
		this.userId = userId;
	}

	@Override
	public ApiResponse<Listing> getHttpResult() {
		return new Listing();
	}
}
