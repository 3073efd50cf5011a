/*
 * Saves a credit card through SAVE_PAYMENT_METHOD_CC: getData returns the CreditCard passed in,
 * and the reply is read into a new CreditCard, which is itself an ApiResponse<CreditCard>.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class SavePaymentMethodRequest extends ApiRequest<CreditCard> {

	private CreditCard paymentMethod;
	
	public SavePaymentMethodRequest(CreditCard paymentMethod) {
		super(RequestType.SAVE_PAYMENT_METHOD_CC, ApiEndpoints.getPaymentUrl(RequestType.SAVE_PAYMENT_METHOD_CC));
		this.paymentMethod = paymentMethod;
	}
	
	@Override
	public Object getData() {
		return paymentMethod;
	}

	@Override
	public ApiResponse<CreditCard> getHttpResult() {
		return new CreditCard();
	}

}
