/*
 * Asks for the reviews written about one user: the reviewee id goes out as "RevieweeUserId", and
 * the list comes back through a ReviewsResponse reading the "Reviews" key.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsByUserRequest2 extends ApiRequest<List<UserReview>> {
	
	@SerializedName("RevieweeUserId")
	private String revieweeUserId;
	
	public ReviewsByUserRequest2(String revieweeUserId) {		
		super(RequestType.REVIEWS_BY_USER_ID, ApiEndpoints.getReviewUrl(RequestType.REVIEWS_BY_USER_ID));
		this.revieweeUserId = revieweeUserId;
	}

	@Override
	public ApiResponse<List<UserReview>> getHttpResult() {
		return new ReviewsResponse();
	}

}
