/*
 * Lists the reviews for a transaction by sending a UserReview query that has only its transaction
 * id set. The answer is unwrapped by a new UserReviewsResponse.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class ReviewsByTransactionRequest extends ApiRequest<List<UserReview>> {
	private UserReview reviewQuery = new UserReview();

	public ReviewsByTransactionRequest(final String transactionId) {
		super(RequestType.REVIEWS_BY_TRANSACTION_ID, ApiEndpoints.getReviewUrl(RequestType.REVIEWS_BY_TRANSACTION_ID));
		reviewQuery.setTransactionId(transactionId);
	}

	@Override
	public Object getData() {
		return reviewQuery;
	}
	
	@Override
	public ApiResponse<List<UserReview>> getHttpResult() {
		return new UserReviewsResponse();
	}
	
}
