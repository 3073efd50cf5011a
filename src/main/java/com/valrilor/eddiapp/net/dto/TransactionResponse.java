/*
 * Exposes the reply's nested "Transaction" object as its result. It stays null if the JSON lacks
 * that key.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse extends BaseResponse<Transaction> {

	@SerializedName("Transaction")
	private Transaction transaction;

	@Override
	public Transaction getResult() {
		return transaction;
	}
}
