/*
 * Holds a Transactions list parsed from JSON. getResult and getTransactions return the same
 * reference, and setTransactions replaces it for both.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionsResult extends BaseResponse<List<Transaction>> {
	
	@SerializedName("Transactions")
	private List<Transaction> transactions;
	
	@Override
	public List<Transaction> getResult() {
		return transactions;
	}

	public List<Transaction> getTransactions() { return transactions; }
	public void setTransactions(List<Transaction> transactions) { this.transactions = transactions; }	
}
