/*
 * Builds the invitation code check, sending the code as DeviceInvitationCode and expecting a
 * DeviceRegistration, which itself serves as the response object.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CheckInvitationCodeRequest extends ApiRequest<DeviceRegistration> {

    /**
     * Stored unchanged; no trimming or validation happens here.
     */
    @SerializedName("DeviceInvitationCode")
    private String invitationCode;

    public CheckInvitationCodeRequest(String invitationCode) {
        super(RequestType.CHECK_INVITATION_CODE, ApiEndpoints.invitationEndpointFor(RequestType.CHECK_INVITATION_CODE));

        this.invitationCode = invitationCode;
    }

    @Override
    public ApiResponse<DeviceRegistration> getHttpResult() {
        return new DeviceRegistration();
    }
}
