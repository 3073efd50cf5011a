/*
 * Sends a listing id under ListingId to the UNLIST_ITEM listing endpoint. getHttpResult returns a
 * new Listing, which is itself an ApiResponse of Listing.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class UnlistItemRequest extends ApiRequest<Listing> {

	@SerializedName("ListingId")
	private String listingId;
	
	public UnlistItemRequest(String listingId) {
		super(RequestType.UNLIST_ITEM, ApiEndpoints.getListingEndpoint(RequestType.UNLIST_ITEM));
		
		this.listingId = listingId;
	}
	
	@Override
	public ApiResponse<Listing> getHttpResult() {
		return new Listing();
	}

}
