/*
 * Looks up one transaction by id on the transaction endpoint, sending the id as TransactionId.
 * getHttpResult returns a new Transaction, which is itself an ApiResponse of Transaction.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class TransactionByIdRequest extends ApiRequest<Transaction> {

	@SerializedName("TransactionId")
	private String transactionId;
	
	public TransactionByIdRequest(String transactionId) {
		super(RequestType.TRANSACTION_BY_TRANSACTION_ID, ApiEndpoints.getTransactionEndpoint(RequestType.TRANSACTION_BY_TRANSACTION_ID));
		
		this.transactionId = transactionId;
	}

	@Override
	public ApiResponse<Transaction> getHttpResult() {
		return new Transaction();
	}
}
