/*
 * Carries a saved credit card both as a server response, through the inherited Status, and as a
 * data object whose getResult returns itself. Numeric JSON fields are boxed Integers, so an absent
 * key stays null, and each int getter reports null as -1. The card type exists as a numeric code
 * and a transient display label. setCreditCardType sets both together, and getCardTypeFromName
 * maps a label back to its code.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class CreditCard extends BaseResponse<CreditCard> {
	/**
	 * Only codes 0 to 2 have a label; setCreditCardType labels any other code N/A.
	 */
	public static final int CARD_TYPE_VISA = 0;
	public static final int CARD_TYPE_MASTERCARD = 1;
	public static final int CARD_TYPE_AMEX = 2;
	
	public static final int PAYMENT_TYPE_CREDIT_CARD = 0;
	
	@SerializedName("UserId")
	private String userId;
	
	@SerializedName("PaymentMethodType")
	private Integer paymentMethodType;
	
	@SerializedName("NameOnCard")
	private String nameOnCard;
	
	@SerializedName("CreditCardType") 
	private Integer creditCardType;
	
	/**
	 * Transient, so it is never parsed from JSON; it is filled lazily from creditCardType on the
	 * first read.
	 */
	private transient String creditCardTypeString;
	
	@SerializedName("CreditCardNumber") 
	private String creditCardNumber;
	
	@SerializedName("MaskedCreditCardNumber")
	private String maskedCreditCardNumber;
	
	@SerializedName("ExpirationMonth")
	private Integer expirationMonth;
	
	@SerializedName("ExpirationYear")
	private Integer expirationYear;
	
	@SerializedName("SecurityCode")
	private String securityCode;

	@SerializedName("BillingAddress1")
	private String billingAddress1;
	
	@SerializedName("BillingAddress2")
	private String billingAddress2;
	
	@SerializedName("BillingCity")
	private String billingCity; 
	
	@SerializedName("BillingState")
	private Integer billingState; 
	
	@SerializedName("BillingPostalCode")
	private String billingPostalCode; 
	
	@SerializedName("BillingCountry")
	private Integer billingCountry;
	
	/**
	 * Reverses the labels that setCreditCardType assigns. The match is exact and case-sensitive,
	 * so "Visa" gives -1, and a null name throws NullPointerException.
	 */
	public static int getCardTypeFromName(final String name) {
		int cardType = -1;
		if(name.equals("VISA")) {
			cardType = CARD_TYPE_VISA;
		} else if(name.equals("MASTERCARD")) {
			cardType = CARD_TYPE_MASTERCARD;
		} else if(name.equals("AMERICAN EXPRESS")) {
			cardType = CARD_TYPE_AMEX;
		}
		return cardType;
	}
	
	public String getBillingAddress1() {
		return billingAddress1;
	}
	
	public String getBillingAddress2() {
		return billingAddress2;
	}
	
	public String getBillingCity() {
		return billingCity;
	}
	
	public int getBillingCountry() {
		return billingCountry == null ? -1 : billingCountry.intValue();
	}
	
	public String getBillingPostalCode() {
		return billingPostalCode;
	}
	
	public int getBillingState() {
		return billingState == null ? -1 : billingState.intValue();
	}
	
	public String getCreditCardNumber() {
		return creditCardNumber;
	}
	
	public int getCreditCardType() {
		return creditCardType == null ? -1 : creditCardType.intValue();
	}
	
	public String getCreditCardTypeString() {
		// Derives the label the first time it is asked for. For example, type 1 gives MASTERCARD.
		// A null type reads as -1, so the label becomes N/A and creditCardType is then stored as
		// -1.
		if(creditCardTypeString == null) {
			setCreditCardType(getCreditCardType());
		}
		return creditCardTypeString;
	}
	
	public int getExpirationMonth() {
		return expirationMonth == null ? -1 : expirationMonth.intValue();
	}
	
	public int getExpirationYear() {
		return expirationYear == null ? -1 : expirationYear.intValue();
	}
	
	public String getMaskedCreditCardNumber() {
		return maskedCreditCardNumber;
	}
	
	public String getNameOnCard() {
		return nameOnCard;
	}
	
	public int getPaymentMethodType() {
		return paymentMethodType == null ? -1 : paymentMethodType.intValue();
	}
	
	/**
	 * The object is its own payload, so callers receive the same instance that was parsed.
	 */
	@Override
	public CreditCard getResult() {
		return this;
	}
	
	public String getSecurityCode() {
		return securityCode;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setBillingAddress1(String billingAddress1) {
		this.billingAddress1 = billingAddress1;
	}
	
	public void setBillingAddress2(String billingAddress2) {
		this.billingAddress2 = billingAddress2;
	}
	
	public void setBillingCity(String billingCity) {
		this.billingCity = billingCity;
	}
	
	public void setBillingCountry(int billingCountry) {
		this.billingCountry = billingCountry;
	}
	
	public void setBillingPostalCode(String billingPostalCode) {
		this.billingPostalCode = billingPostalCode;
	}
	
	public void setBillingState(int billingState) {
		this.billingState = billingState;
	}
	
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}
	
	public void setCreditCardType(final int newCardType) {
		switch(newCardType) {
		case CARD_TYPE_VISA:
			creditCardTypeString = "VISA";
			break;
		case CARD_TYPE_MASTERCARD:
			creditCardTypeString = "MASTERCARD";
			break;
		case CARD_TYPE_AMEX:
			creditCardTypeString = "AMERICAN EXPRESS";
			break;
		default:
			creditCardTypeString = "N/A";
			break;
		}
		// The code is stored as given, even when unknown, so after this call the label and code
		// agree.
		this.creditCardType = newCardType;
	}
	
	/**
	 * Sets only the label and leaves creditCardType unchanged. A non-null label here stops
	 * getCreditCardTypeString from deriving a new one.
	 */
	public void setCreditCardTypeString(String creditCardTypeString) {
		this.creditCardTypeString = creditCardTypeString;
	}
	
	public void setExpirationMonth(int expirationMonth) {
		this.expirationMonth = expirationMonth;
	}
	
	public void setExpirationYear(int expirationYear) {
		this.expirationYear = expirationYear;
	}
	
	public void setMaskedCreditCardNumber(String maskedCreditCardNumber) {
		this.maskedCreditCardNumber = maskedCreditCardNumber;
	}
	
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}
	
	public void setPaymentMethodType(int paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}
	
	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
