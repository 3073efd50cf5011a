/*
 * Builds the certificate share-trigger request, sending the user id, the listing id and the list
 * of social platform codes under SocialPlatform, and expecting a SearchInfoResult back.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CertTriggerShareRequest extends ApiRequest<SearchInfo> {
    @SerializedName("UserId")
    private String userId;
    @SerializedName("ListingId")
    private String listingId;

    /**
     * The caller's list is stored by reference, so changes the caller makes before the body is
     * built show up in it.
     */
    @SerializedName("SocialPlatform")
    private ArrayList<Integer> socialPlatforms;

    public CertTriggerShareRequest(String userId, String listingId, ArrayList<Integer> socialPlatforms) {
        super(RequestType.CERT_TRIGGER_SHARE, ApiEndpoints.certEndpointFor(RequestType.CERT_TRIGGER_SHARE));
        this.userId = userId;
        this.listingId = listingId;
        this.socialPlatforms = socialPlatforms;
    }

    @Override
    public ApiResponse<SearchInfo> getHttpResult() {
        return new SearchInfoResult();
    }
}
