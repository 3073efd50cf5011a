/*
 * Runs a listing search: the SearchInfo given to the constructor is exactly what getData returns,
 * and the answer is read into a new ListingsResponse typed as ApiResponse<List<Listing>>.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class ListingsSearchRequest extends ApiRequest<List<Listing>> {
	
	SearchInfo searchInfo;

	public ListingsSearchRequest(SearchInfo searchInfo) {
		super(RequestType.LISTINGS_SEARCH, ApiEndpoints.getListingUrl(RequestType.LISTINGS_SEARCH));
		this.searchInfo = searchInfo;
	}
	
	@Override
	public Object getData() {
		return searchInfo;
	}
	
	@Override
	public ApiResponse<List<Listing>> getHttpResult() {
		return new ListingsResponse();
	}

}
