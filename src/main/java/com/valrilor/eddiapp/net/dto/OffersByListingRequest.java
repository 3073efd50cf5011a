/*
 * Requests the offers on a listing, sending ListingId and UserId. The constructor hands the
 * request type and offer URL to ApiRequest and stores both identifiers; getHttpResult returns a
 * new OffersResponse, whose result is the list parsed from the Offers key, or null if absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class OffersByListingRequest extends ApiRequest<List<Offer>> {
    @SerializedName("ListingId")
    private String listingId;
    
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for a listing.
     * @param listingId Listing identifier.
     * @param userId User identifier.
     */
    public OffersByListingRequest(String listingId, String userId) {
        super(RequestType.OFFERS_BY_LISTING_ID, ApiEndpoints.getOfferURL(RequestType.OFFERS_BY_LISTING_ID));
        this.listingId = listingId;
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<List<Offer>> getHttpResult() {
        return new OffersResponse();
    }
}
