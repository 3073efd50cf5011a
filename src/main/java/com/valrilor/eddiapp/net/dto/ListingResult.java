/*
 * Response wrapper whose result is the Listing read from the JSON key Listing.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class ListingResult extends BaseResponse<Listing> {
	
	@SerializedName("Listing")
	private Listing listing;
	
	@Override
	public Listing getResult() {
		return listing;	
	}

}
