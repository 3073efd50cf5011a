package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import java.util.List;

public class GetAutomobilesRequest extends ApiRequest<List<AutomobileInfo>> {

    private AutomobileInfo automobile;

    /**
     * The automobile passed in is sent whole as the body and kept by reference.
     */
    public GetAutomobilesRequest(AutomobileInfo automobile) {
        super(RequestType.GET_AUTOMOBILES, ApiEndpoints.automobileEndpointFor(RequestType.GET_AUTOMOBILES));

        this.automobile = automobile;
    }

    /**
     * The object to be sent as the HTTP request body.
     */
    @Override
    public Object getData() {
        return automobile;
    }

    /**
     * The expected result to be sent in the HTTP response.
     */
    @Override
    public ApiResponse<List<AutomobileInfo>> getHttpResult() {
        // AutomobilesResult unwraps the Automobiles list from the reply.
        return new AutomobilesResult();
    }
}
