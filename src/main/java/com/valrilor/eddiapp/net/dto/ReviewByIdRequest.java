/*
 * Looks up one review by sending a UserReview that has only its review id set, and reads the reply
 * into a new UserReview.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class ReviewByIdRequest extends ApiRequest<UserReview> {
	private UserReview reviewQuery = new UserReview();

	public ReviewByIdRequest(final String userReviewId) {
		super(RequestType.REVIEW_BY_REVIEW_ID, ApiEndpoints.getReviewUrl(RequestType.REVIEW_BY_REVIEW_ID));
		reviewQuery.setUserReviewId(userReviewId);
	}

	@Override
	public Object getData() {
		return reviewQuery;
	}
	
	@Override
	public ApiResponse<UserReview> getHttpResult() {
		return new UserReview();
	}
	
}
