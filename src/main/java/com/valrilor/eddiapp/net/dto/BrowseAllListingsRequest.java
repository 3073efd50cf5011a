/*
 * Builds the unfiltered listings browse request, which has no body fields of its own;
 * getHttpResult narrows its return type to ListingsResponse.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import java.util.List;

public class BrowseAllListingsRequest extends ApiRequest<List<Listing>> {

    public BrowseAllListingsRequest() {
        super(RequestType.LISTINGS_BROWSE, ApiEndpoints.browseEndpointFor(RequestType.LISTINGS_BROWSE));
    }

    @Override
    public ListingsResponse getHttpResult() {
        return new ListingsResponse();
    }
}
