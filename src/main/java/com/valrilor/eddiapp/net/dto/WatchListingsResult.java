/*
 * Wraps the watch list of a reply under the JSON key WatchandListings; getResult and
 * getWatchListings return the same list reference.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WatchListingsResult extends BaseResponse<List<WatchListing>> {

    /**
     * Gson matches this key exactly, spelling and case included.
     */
    @SerializedName("WatchandListings")
    private List<WatchListing> watchListings;

    @Override
    public List<WatchListing> getResult() {
        return watchListings;
    }

    public List<WatchListing> getWatchListings() {
        return watchListings;
    }

    public void setWatchListings(List<WatchListing> watchListings) {
        this.watchListings = watchListings;
    }
}
