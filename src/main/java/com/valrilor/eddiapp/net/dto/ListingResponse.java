/*
 * Returns the reply's nested "Listing" object as the result, or null when the JSON has no such
 * key.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class ListingResponse extends BaseResponse<Listing> {

	@SerializedName("Listing")
	private Listing listing;

	@Override
	public Listing getResult() {
		return listing;
	}
}
