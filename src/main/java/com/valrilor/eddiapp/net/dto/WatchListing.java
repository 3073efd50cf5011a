package com.valrilor.eddiapp.net.dto;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.valrilor.eddiapp.R;

/**
 * A Listing plus its watch-list entry id. Note the JSON key is spelled "WatchlistingId".
 */
public class WatchListing extends Listing {

	@SerializedName("WatchlistingId")
	private String watchListingId;

	public String getWatchListingId() {
		return watchListingId;
	}

	/**
	 * "Active" while the listing is listed (status 1), else "Ended", as the watch list's tabs say.
	 */
	public String getStatusText(Resources resources) {
		return resources.getString(getListingStatus() == 1 ? R.string.watching_active : R.string.watching_ended);
	}

	public void setWatchListingId(String watchListingId) {
		this.watchListingId = watchListingId;
	}
}
