/*
 * Removes a listing from a user's watchlist using the DELETE_BY_LISTINGID type and its watchlist
 * URL; the ids go out as "UserId" and "ListingId", and the setters can change them after
 * construction.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class DeleteWatchlistRequest extends ApiRequest<Status> {
	
	@SerializedName("ListingId")
	private String listingId;
	
	@SerializedName("UserId")
	private String userId;
	
	/**
	 * Takes the user id first, in the same order as CreateWatchlistRequest.
	 */
	public DeleteWatchlistRequest(String userId, String listingId) {		
		super(RequestType.DELETE_BY_LISTINGID, ApiEndpoints.getWatchlistUrl(RequestType.DELETE_BY_LISTINGID));
		this.userId = userId;
		this.listingId = listingId;
	}

	/**
	 * The reply is a StatusResponse2, whose result is a Status assembled from its code,
	 * description and stack trace.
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
