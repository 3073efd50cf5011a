/*
 * Purchase and sale totals mapped from PurchaseCount and SaleCount. The object is its own result,
 * and a missing key leaves that count at 0.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class TransactionCounts extends BaseResponse<TransactionCounts> {

	@SerializedName("PurchaseCount")
	private int purchasesCount;
	
	@SerializedName("SaleCount")
	private int salesCount;
		
	@Override
	public TransactionCounts getResult() {
		return this;
	}
	public int getPurchasesCount() { return purchasesCount; }
	public int getSalesCount() { return salesCount; }

	public void setPurchasesCount(int purchases) { this.purchasesCount = purchases; }
	public void setSalesCount(int sales) { this.salesCount = sales; }
}
