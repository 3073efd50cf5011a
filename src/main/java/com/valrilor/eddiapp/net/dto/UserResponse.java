package com.valrilor.eddiapp.net.dto;

/**
 * A class for modeling the API response to requesting user information.
 * 
 */
public class UserResponse extends BaseResponse<User> {
    /**
     * Wraps a User, unlike PasswordResetRequest, which reads a User directly.
     */
    @com.google.c.a.b_2(a = "User")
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
