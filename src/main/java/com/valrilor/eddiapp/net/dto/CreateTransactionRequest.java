/*
 * Carries a listing id and a user id to the URL chosen for CREATE_TRANSACTION. getHttpResult
 * returns a new empty Transaction, which must therefore be an ApiResponse<Transaction>.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CreateTransactionRequest extends ApiRequest<Transaction> {

	@SerializedName("ListingId")
	private String listingId;

	@SerializedName("UserId")
	private String userId;

	public CreateTransactionRequest(String listingId, String userId) {
		super(RequestType.CREATE_TRANSACTION, ApiEndpoints.getTransactionUrl(RequestType.CREATE_TRANSACTION));
		this.listingId = listingId;
		this.userId = userId;
	}

	@Override
	public ApiResponse<Transaction> getHttpResult() {
		return new Transaction();
	}
}
