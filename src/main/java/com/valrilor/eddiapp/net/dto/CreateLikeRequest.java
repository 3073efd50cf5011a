package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * Asks for a like on a listing by a user. The reply is read as a Status.
 */
public class CreateLikeRequest extends ApiRequest<Status> {
    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for requesting the creation of a like.
     * 
     * @param listingId Listing identifier.
     * @param userId User identifier.
     */
    public CreateLikeRequest(String listingId, String userId) {
        // The request type and the URL are both built from CREATE_LIKE. Changing one without the
        // other sends this body to a different endpoint.
        super(RequestType.CREATE_LIKE, ApiEndpoints.getLikeURL(RequestType.CREATE_LIKE));
        this.listingId = listingId;
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<Status> getHttpResult() {
        // A new, empty response on each call.
        return new StatusResponse2();
    }
}
