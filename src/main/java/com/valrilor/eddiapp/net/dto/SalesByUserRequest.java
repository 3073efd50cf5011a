/*
 * Requests the sales of one user, sending the id as "UserId" to the SALES_BY_USER_ID URL; the
 * reply is read into a new TransactionsResult typed as ApiResponse<List<Transaction>>.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesByUserRequest extends ApiRequest<List<Transaction>> {
	
	@SerializedName("UserId")
	private String userId;
	
	public SalesByUserRequest(String userId) {		
		super(RequestType.SALES_BY_USER_ID, ApiEndpoints.getSalesUrl(RequestType.SALES_BY_USER_ID));
		this.userId = userId;
	}

	@Override
	public ApiResponse<List<Transaction>> getHttpResult() {
		return new TransactionsResult();
	}
}
