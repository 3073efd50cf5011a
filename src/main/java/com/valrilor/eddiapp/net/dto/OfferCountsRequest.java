/*
 * Requests offer counts for one listing, sending its identifier under ListingId. The constructor
 * hands the request type and offer URL to ApiRequest, and getHttpResult returns a new
 * OfferCountsResponse, which serves as its own result.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class OfferCountsRequest extends ApiRequest<OfferCountsResponse> {
    @SerializedName("ListingId")
    private String listingId;

    /**
     * Creates a new instance for a listing.
     * @param listingId Listing identifier.
     */
    public OfferCountsRequest(String listingId) {
        super(RequestType.OFFER_COUNTS_BY_LISTING_ID, ApiEndpoints.getOfferURL(RequestType.OFFER_COUNTS_BY_LISTING_ID));
        this.listingId = listingId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<OfferCountsResponse> getHttpResult() {
        return new OfferCountsResponse();
    }
}
