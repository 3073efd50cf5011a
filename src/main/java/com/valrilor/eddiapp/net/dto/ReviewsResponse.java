/*
 * Reads reviews from the "Reviews" key; getResult returns that list as is, null if absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsResponse extends BaseResponse<List<UserReview>> {

	@SerializedName("Reviews")
	private List<UserReview> reviews;

	@Override
	public List<UserReview> getResult() {
		return reviews;
	}
	
}
