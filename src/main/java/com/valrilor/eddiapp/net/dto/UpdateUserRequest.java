package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * The body is the whole User, and setUser swaps what will be sent.
 */
public class UpdateUserRequest extends ApiRequest<User> {

    private User user;

    public UpdateUserRequest(User user) {
        super(RequestType.UPDATE_USER, ApiEndpoints.endpointFor(RequestType.UPDATE_USER));

        this.user = user;
    }

    /**
     * The object to be sent as the HTTP request body.
     */
    @Override
    public Object getData() {
        return user;
    }

    /**
     * The expected result to be sent in the HTTP response.
     */
    @Override
    public User getHttpResult() {
        // Narrowing the return type to User compiles only because User is an ApiResponse<User>.
        return new User();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
