/*
 * Requests the transactions for one listing from the transaction endpoint, sending ListingId.
 * getHttpResult returns a new TransactionsByListingResult that exposes the parsed list.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.List;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class TransactionsByListingRequest extends ApiRequest<List<Transaction>> {

	@SerializedName("ListingId")
	private String listingId;

	/**
	 * There is no setter, so the listing id is fixed at construction.
	 */
	public TransactionsByListingRequest(String listingId) {
		super(RequestType.TRANSACTION_BY_LISTING_ID, ApiEndpoints.getTransactionEndpoint(RequestType.TRANSACTION_BY_LISTING_ID));
		
		this.listingId = listingId;
	}
	
	@Override
	public ApiResponse<List<Transaction>> getHttpResult() {
		return new TransactionsByListingResult();
	}
}
