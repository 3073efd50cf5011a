/*
 * Builds a request for one listing by identifier, optionally with the client's coordinates. Both
 * constructors pass the same request type and the listing URL from ApiEndpoints to ApiRequest,
 * then store the fields that Gson writes as ListingId, ClientLatitude and ClientLongitude. The
 * coordinates are boxed Doubles, so the one-argument form leaves them null rather than zero.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class ListingByIdRequest extends ApiRequest<Listing> {

    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("ClientLatitude")
    private Double clientLatitude;
    @SerializedName("ClientLongitude")
    private Double clientLongitude;

    /**
     * Creates a new instance for a listing.
     * @param listingId Listing identifier.
     */
    public ListingByIdRequest(String listingId) {
        super(RequestType.LISTING_BY_LISTINGID, ApiEndpoints.getListingURL(RequestType.LISTING_BY_LISTINGID));
        this.listingId = listingId;
    }

    /**
     * Creates a new instance for a listing with the client location.
     * @param listingId Listing identifier.
     * @param clientLatitude Client latitude.
     * @param clientLongitude Client longitude.
     */
    public ListingByIdRequest(String listingId, Double clientLatitude, Double clientLongitude) {
        super(RequestType.LISTING_BY_LISTINGID, ApiEndpoints.getListingURL(RequestType.LISTING_BY_LISTINGID));
        this.listingId = listingId;
        // Null coordinates are accepted as is, and no range check is made on latitude or
        // longitude.
        setClientLatitude(clientLatitude);
        setClientLongitude(clientLongitude);
    }

    public Double getClientLatitude() {
        return clientLatitude;
    }

    public Double getClientLongitude() {
        return clientLongitude;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Listing getHttpResult() {
        // Returns a new Listing on each call, so no parsed state carries over between replies.
        return new Listing();
    }

    public String getListingId() {
        return listingId;
    }

    public void setClientLatitude(Double clientLatitude) {
        this.clientLatitude = clientLatitude;
    }

    public void setClientLongitude(Double clientLongitude) {
        this.clientLongitude = clientLongitude;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }
}
