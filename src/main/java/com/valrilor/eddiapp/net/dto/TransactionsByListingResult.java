/*
 * Reads the Transactions array into a list returned as the result, which is null if the key is
 * absent.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionsByListingResult extends BaseResponse<List<Transaction>> {

	@SerializedName("Transactions")
	private List<Transaction> transactions;
	
	@Override
	public List<Transaction> getResult() {
		return transactions;
	}

}
