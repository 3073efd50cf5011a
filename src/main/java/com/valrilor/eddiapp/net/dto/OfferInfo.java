/*
 * Gson-mapped holder for one offer: the amount as a double under Offer, plus a user id and user
 * name under EddiUserId and UserName.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class OfferInfo {

	@SerializedName("Offer")
	private double offer;
	
	@SerializedName("EddiUserId")
	private String userId;
	
	@SerializedName("UserName")
	private String userName;
	
	public double getOffer() { return offer; }
	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	
	public void setOffer(double offer) { this.offer = offer; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setUserName(String userName) { this.userName = userName; }
}
