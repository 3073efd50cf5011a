/*
 * Asks for a listing's like count. The body carries only ListingId, and the answer comes back
 * through a new LikesCountResponse as an Integer result.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class LikesRequest extends ApiRequest<Integer> {
	
	@SerializedName("ListingId") private String listingId;
	
	public LikesRequest(String listingId) {
		super(RequestType.GET_LIKES, ApiEndpoints.getLikesUrl(RequestType.GET_LIKES));
		this.listingId = listingId;
	}

	@Override
	public ApiResponse<Integer> getHttpResult() {
		return new LikesCountResponse();
	}

}
