/*
 * Adds a listing to a user's watchlist: CREATE_WATCHLIST is bound to its watchlist URL, both ids
 * are serialized as "UserId" and "ListingId", and the setters can change them after construction.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CreateWatchlistRequest extends ApiRequest<Status> {
	
	@SerializedName("ListingId")
	private String listingId;
	
	@SerializedName("UserId")
	private String userId;
	
	/**
	 * The user id comes first here, the reverse of the field order.
	 */
	public CreateWatchlistRequest(String userId, String listingId) {		
		super(RequestType.CREATE_WATCHLIST, ApiEndpoints.getWatchlistUrl(RequestType.CREATE_WATCHLIST));
		this.userId = userId;
		this.listingId = listingId;
	}

	/**
	 * StatusResponse2 builds its Status result from its own code, description and stack trace.
	 */
	@Override
	public StatusResponse2 getHttpResult() {
		return new StatusResponse2();
	}

	/**
	 * @return the listingId
	 */
	public String getListingId() {
		return listingId;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param listingId the listingId to set
	 */
	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
