package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * Sends the whole User as the body and reads the reply into a new, empty User.
 */
public class SendActivationCodeRequest extends ApiRequest<User> {

    private User user;

    /**
     * The user is kept by reference, not copied.
     */
    public SendActivationCodeRequest(User user) {
        super(RequestType.SEND_ACTIVATION_CODE, ApiEndpoints.endpointFor(RequestType.SEND_ACTIVATION_CODE));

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
    public ApiResponse<User> getHttpResult() {
        return new User();
    }
}
