package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A class for modeling the API response to requesting user information.
 * 
 */
public class UserResponse extends BaseResponse<User> {
    /**
     * Wraps a User, unlike PasswordResetRequest, which reads a User directly.
     */
    @SerializedName("User")
    private User user;

    /**
     * {@inheritDoc}
     */
    @Override
    public User getResult() {
        // Null until it is filled in.
        return user;
    }
}
