/*
 * Parsed review that serves as its own response, getResult returning this. Besides the raw fields,
 * it passes "CreateDateUTC" through TimeUtils to get a formatted date and a millisecond value, and
 * lazily supplies empty Listing and User objects so those two getters never return null.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * A review that one user (the reviewer) wrote about another user
 * (the reviewee).
 */
public class UserReview extends BaseResponse<UserReview> {
	
	@SerializedName("CreateDateUTC")
	private String createDate;
	
	@SerializedName("Listing")
	private Listing listing;
	
	@SerializedName("Rating")
	private float rating;
	
	@SerializedName("ReviewDescription")
	private String reviewDescription;
	
	@SerializedName("RevieweeUserId")
	private String revieweeUserId;
	
	@SerializedName("ReviewerUserId")
	private String reviewerUserId;
	
	@SerializedName("TransactionId")
	private String transactionId;
	
	/**
	 * Read from the "ReviewUser" key; getUser creates an empty User when it is absent.
	 */
	@SerializedName("ReviewUser")
	private User user;
	
	@SerializedName("UserReviewId")
	private String userReviewId;
	
	/**
	 * Transient, so Gson and Java serialization skip it; it is passed as the fallback value to
	 * parseTimeOrDefault.
	 */
	private transient long createDateMillis;

	@Override
	public UserReview getResult() {
		return this;
	}
	
	public String getCreateDate() {
		return createDate;
	}
	
	/**
	 * Reformats the raw date string with a pattern of hour, minutes and AM/PM marker, the literal
	 * word "on", then abbreviated month, day and four-digit year.
	 */
	public String getCreateDateFormatted() {
		return TimeUtils.reformatDate(getCreateDate(), "h:mm a 'on' MMM d, yyyy");
	}	
	
	/**
	 * Creates and keeps an empty Listing when none was parsed, so repeated calls return the same
	 * instance and callers can skip null checks.
	 */
	public Listing getListing() {
		if(listing == null)
			listing = new Listing();
		return listing;
	}
	
	/**
	 * Delegates to TimeUtils with the raw date string and createDateMillis as the default.
	 */
	public long getMillisecondsSince() {
		return TimeUtils.parseTimeOrDefault(createDate, createDateMillis);
	}
	
	public float getRating() {
		return rating;
	}
	
	/**
	 * @return the reviewDescription
	 */
	public String getReviewDescription() {
		return reviewDescription;
	}

	/**
	 * @return the revieweeUserId
	 */
	public String getRevieweeUserId() {
		return revieweeUserId;
	}

	/**
	 * @return the reviewerUserId
	 */
	public String getReviewerUserId() {
		return reviewerUserId;
	}

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * @return the user
	 */
	public User getUser() {
		// Same lazy default as getListing, kept so later calls return the same User.
		if(user == null)
			user = new User();
		return user;
	}

	/**
	 * @return the userReviewId
	 */
	public String getUserReviewId() {
		return userReviewId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public void setListing(Listing listing) {
		this.listing = listing;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}
	
	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
	}

	public void setRevieweeUserId(String revieweeUserId) {
		this.revieweeUserId = revieweeUserId;
	}

	public void setReviewerUserId(String reviewerUserId) {
		this.reviewerUserId = reviewerUserId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserReviewId(String userReviewId) {
		this.userReviewId = userReviewId;
	}
}
