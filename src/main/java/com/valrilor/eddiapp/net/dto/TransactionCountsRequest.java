/*
 * Asks the transaction endpoint for a user's purchase and sale counts, sending the id under
 * UserId. getHttpResult returns a new TransactionCounts, which serves as its own result.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class TransactionCountsRequest extends ApiRequest<TransactionCounts> {

	@SerializedName("UserId")
	private String userId;
	
	public TransactionCountsRequest(String userId) {
		super(RequestType.TRANSACTION_COUNTS_BY_USER_ID, ApiEndpoints.getTransactionEndpoint(RequestType.TRANSACTION_COUNTS_BY_USER_ID));
		
		this.userId = userId;
	}
	
	@Override
	public ApiResponse<TransactionCounts> getHttpResult() {
		return new TransactionCounts();
	}
}
