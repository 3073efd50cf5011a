/*
 * Fetches the top-level categories: GET_ROOT_CATEGORIES is bound to its category URL, and a new
 * CategoriesResponse supplies the List<EddiCategory> read from "Categories".
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class GetRootCategoriesRequest extends ApiRequest<List<EddiCategory>> {
	
	public GetRootCategoriesRequest() {
		super(RequestType.GET_ROOT_CATEGORIES, ApiEndpoints.getCategoryUrl(RequestType.GET_ROOT_CATEGORIES));
	}

	@Override
	public ApiResponse<List<EddiCategory>> getHttpResult() {
		return new CategoriesResponse();
	}

}
