/*
 * Saves or publishes a listing: performPublish picks PUBLISH_LISTING or SAVE_LISTING for both the
 * request type and its URL, and getData returns the listing itself.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class SaveListingRequest extends ApiRequest<Listing> {
	
	private Listing listing;
	
	/**
	 * Always clears the listing's inactive flag; this changes the caller's object, and a null
	 * listing throws NullPointerException here.
	 */
	public SaveListingRequest(Listing listing, boolean performPublish) {		
		super((performPublish ? RequestType.PUBLISH_LISTING : RequestType.SAVE_LISTING), 
				ApiEndpoints.getListingUrl((performPublish ? RequestType.PUBLISH_LISTING : RequestType.SAVE_LISTING)));
		this.listing = listing;
		this.listing.setInactiveFlag(false); // mark the listing as active
	}
	
	/**
	 * Same choice of type and URL, but the inactive flag comes from the argument instead of being
	 * forced to false.
	 */
	public SaveListingRequest(Listing listing, boolean performPublish, boolean inactive) {		
		super((performPublish ? RequestType.PUBLISH_LISTING : RequestType.SAVE_LISTING), 
				ApiEndpoints.getListingUrl((performPublish ? RequestType.PUBLISH_LISTING : RequestType.SAVE_LISTING)));
		this.listing = listing;
		this.listing.setInactiveFlag(inactive);
	}
	
	@Override
	public Object getData() {
		return listing;
	}

	@Override
	public ApiResponse<Listing> getHttpResult() {
		return new Listing();
	}

	/**
	 * @return the listing
	 */
	public Listing getListing() {
		return listing;
	}

	/**
	 * @param listing the listing to set
	 */
	public void setListing(Listing listing) {
		// Replaces the listing without touching its inactive flag.
		this.listing = listing;
	}
}
