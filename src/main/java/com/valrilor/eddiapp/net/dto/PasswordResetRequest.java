package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * A class for modeling the API request for a password reset.
 * 
 */
public class PasswordResetRequest extends ApiRequest<User> {
    @SerializedName("UserName")
    private String userName;

    /**
     * Creates a new instance for a password reset.
     * 
     * @param userName User name.
     */
    public PasswordResetRequest(String userName) {
        // The type and URL both come from REQUEST_PASSWORD_RESET. The only field sent is the user
        // name.
        super(RequestType.REQUEST_PASSWORD_RESET, ApiEndpoints.getUserURL(RequestType.REQUEST_PASSWORD_RESET));
        this.userName = userName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<User> getHttpResult() {
        // User itself is the response type here, not UserResponse.
        return new User();
    }
}
