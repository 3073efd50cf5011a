/*
 * Fetches the current user's stored credit card, which is read back into a new CreditCard.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodRequest extends ApiRequest<CreditCard> {

	@SerializedName("UserId") private String userId;
	
	public PaymentMethodRequest() {
		super(RequestType.GET_PAYMENT_METHOD_CC_BY_USER_ID, ApiEndpoints.getPaymentMethodUrl(RequestType.GET_PAYMENT_METHOD_CC_BY_USER_ID));
		// The user id is taken from AuthManager when the request is built, so the request keeps
		// whichever user was current at that moment.
		this.userId = AuthManager.getCurrentUser().getEddiUserId();
	}

	@Override
	public ApiResponse<CreditCard> getHttpResult() {
		return new CreditCard();
	}
}
