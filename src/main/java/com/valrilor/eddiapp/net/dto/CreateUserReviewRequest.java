/*
 * Sends a whole UserReview to the review URL. getData is overridden to return that review object
 * itself, and getHttpResult supplies a fresh UserReview for the reply.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class CreateUserReviewRequest extends ApiRequest<UserReview> {

	private UserReview review;

	public CreateUserReviewRequest(UserReview review) {
		super(RequestType.CREATE_USER_REVIEW, ApiEndpoints.getUserReviewUrl(RequestType.CREATE_USER_REVIEW));
		this.review = review;
	}

	@Override
	public Object getData() {
		return review;
	}

	@Override
	public ApiResponse<UserReview> getHttpResult() {
		return new UserReview();
	}
}
