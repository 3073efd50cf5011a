/*
 * Reads reviews from the "UserReviews" key, unlike ReviewsResponse's "Reviews"; getResult and
 * getReviews return the same list, and setReviews replaces it.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserReviewsResponse extends BaseResponse<List<UserReview>> {

	@SerializedName("UserReviews")
	private List<UserReview> userReviews;
	
	@Override
	public List<UserReview> getResult() {
		return userReviews;
	}
	
	public List<UserReview> getReviews() {
		return userReviews;
	}
	
	public void setReviews(List<UserReview> userReviews) {
		this.userReviews = userReviews;
	}

}
