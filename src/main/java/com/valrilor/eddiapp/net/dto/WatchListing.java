package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A Listing plus its watch-list entry id. Note the JSON key is spelled "WatchlistingId".
 */
public class WatchListing extends Listing {

	@SerializedName("WatchlistingId")
	private String watchListingId;

	public String getWatchListingId() {
		return watchListingId;
	}

	public void setWatchListingId(String watchListingId) {
		this.watchListingId = watchListingId;
	}
}
