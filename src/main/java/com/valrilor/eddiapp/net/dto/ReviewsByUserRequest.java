/*
 * Lists the reviews written about a user by sending a UserReview query that has only the reviewee
 * id set. The answer is unwrapped by a new UserReviewsResponse.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class ReviewsByUserRequest extends ApiRequest<List<UserReview>> {
	private UserReview reviewQuery = new UserReview();

	public ReviewsByUserRequest(final String revieweeUserId) {
		super(RequestType.REVIEWS_BY_USER_ID, ApiEndpoints.getReviewUrl(RequestType.REVIEWS_BY_USER_ID));
		reviewQuery.setRevieweeUserId(revieweeUserId);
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
