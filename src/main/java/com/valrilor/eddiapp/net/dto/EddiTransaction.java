/*
 * Transaction record parsed by Gson together with its inherited Status, and it serves as its own
 * result. Besides the ids and amounts, it nests the payment method as a CreditCard, the line items
 * as PurchaseResult objects and the Listing. The purchase time comes from the raw PurchaseDate
 * string, with the transient timeSeconds passed alongside it to the time helper.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EddiTransaction extends BaseResponse<EddiTransaction> {
	@SerializedName("UserId") private String userId;
	/**
	 * Public fields like this one can be assigned directly without the setters; Gson fills them
	 * the same way as the private ones.
	 */
	@SerializedName("EDDITransactionId") public String eddiTransactionId;
	@SerializedName("ProductTypeIds") private List<String> productTypeIds;
	/**
	 * Uses the same lower-case key listingId as the create-transaction request body.
	 */
	@SerializedName("listingId") private String listingId;
	@SerializedName("PaymentMethodType") private int paymentMethodType;
	/**
	 * Amounts are doubles, so an absent key leaves 0.0.
	 */
	@SerializedName("TransactionAmount") private double transactionAmount;
	@SerializedName("TotalTransactionAmount") public double totalTransactionAmount;
	@SerializedName("PurchaseAmount") public double purchaseAmount;
	@SerializedName("CouponCode") public String couponCode;
	@SerializedName("StoreType") public int storeType;
	@SerializedName("Receipt") public String receipt;
	@SerializedName("PurchaseDate") private String purchaseDate;
	@SerializedName("PaymentMethod") private CreditCard paymentMethod;
	@SerializedName("CartLineItems") private List<PurchaseResult> cartLineItems;
	@SerializedName("Listing") private Listing listing;
	
	/**
	 * Transient, so Gson never fills it; it stays 0 until setTimeSeconds is called.
	 */
	private transient long timeSeconds;

	public List<PurchaseResult> getCartLineItems() {
		return cartLineItems;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getEddiTransactionId() {
		return eddiTransactionId;
	}

	public Listing getListing() {
		return listing;
	}

	public String getListingId() {
		return listingId;
	}
	
	public long getMillisecondsSincePurchaseDate() {
		// Hands the raw date string and timeSeconds to TimeUtils.parseTimeOrDefault, so the
		// result's meaning and its fallback behavior come from that helper.
		return TimeUtils.parseTimeOrDefault(purchaseDate, timeSeconds);
	}
	
	public CreditCard getPaymentMethod() {
		return paymentMethod;
	}

	public int getPaymentMethodType() {
		return paymentMethodType;
	}

	public List<String> getProductTypeIds() {
		return productTypeIds;
	}

	public double getPurchaseAmount() {
		return purchaseAmount;
	}
	
	public String getPurchaseDate() {
		return purchaseDate;
	}

	public String getReceipt() {
		return receipt;
	}
	
	/**
	 * Returns this, so the parsed response is itself the transaction.
	 */
	@Override
	public EddiTransaction getResult() {
		return this;
	}

	public int getStoreType() {
		return storeType;
	}
	
	public long getTimeSeconds() {
		return timeSeconds;
	}

	public double getTotalTransactionAmount() {
		return totalTransactionAmount;
	}
	
	public double getTransactionAmount() {
		return transactionAmount;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setCartLineItems(List<PurchaseResult> cartLineItems) {
		this.cartLineItems = cartLineItems;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setEddiTransactionId(String eddiTransactionId) {
		this.eddiTransactionId = eddiTransactionId;
	}

	public void setListing(Listing listing) {
		this.listing = listing;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public void setPaymentMethod(CreditCard paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setPaymentMethodType(int paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}

	public void setProductTypeIds(List<String> productTypeIds) {
		this.productTypeIds = productTypeIds;
	}

	public void setPurchaseAmount(double purchaseAmount) {
		this.purchaseAmount = purchaseAmount;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public void setTimeSeconds(long timeSeconds) {
		this.timeSeconds = timeSeconds;
	}

	public void setTotalTransactionAmount(double totalTransactionAmount) {
		this.totalTransactionAmount = totalTransactionAmount;
	}

	public void setTransactionAmount(double transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
