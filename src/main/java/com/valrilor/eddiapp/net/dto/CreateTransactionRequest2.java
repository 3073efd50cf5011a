/*
 * Request body for creating a transaction, holding listing id, product type ids, payment method
 * type and user id. Gson serializes it from this object itself, and the reply is read into a new
 * EddiTransaction.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateTransactionRequest2 extends ApiRequest<EddiTransaction> {

	@SerializedName("UserId") private String userId;
	@SerializedName("ProductTypeIds") private List<String> productTypeIds;
	/**
	 * The key is the lower-case listingId, the same spelling EddiTransaction uses, so the two stay
	 * matched only if both change together.
	 */
	@SerializedName("listingId") private String listingId;
	@SerializedName("PaymentMethodType") private int paymentMethodType;
	
	public CreateTransactionRequest2(final String listingId, final List<String> productTypeIds, final int paymentMethodType, final String userId) {
		super(RequestType.CREATE_EDDI_TRANSACTION, ApiEndpoints.getTransactionUrl(RequestType.CREATE_EDDI_TRANSACTION));
		this.userId = userId;
		this.productTypeIds = productTypeIds;
		this.listingId = listingId;
		this.paymentMethodType = paymentMethodType;
	}
	
	@Override
	public ApiResponse<EddiTransaction> getHttpResult() {
		return new EddiTransaction();
	}

}
