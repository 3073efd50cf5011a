/*
 * Builds the accept-offer API request: the offer id and user id go out as OfferId and UserId, and
 * a fresh Offer is handed back as the object that receives the reply.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class AcceptOfferRequest extends ApiRequest<Offer> {

    @SerializedName("OfferId")
    private String offerId;
    @SerializedName("UserId")
    private String userId;

    public AcceptOfferRequest(String offerId, String userId) {
        super(RequestType.ACCEPT_OFFER, ApiEndpoints.offerEndpointFor(RequestType.ACCEPT_OFFER));

        this.offerId = offerId;
        this.userId = userId;
    }

    @Override
    public ApiResponse<Offer> getHttpResult() {
        return new Offer();
    }
}
