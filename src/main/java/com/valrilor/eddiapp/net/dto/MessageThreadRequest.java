/*
 * Request for the message thread between two users about one listing, sent to the text-message
 * endpoint. getHttpResult returns a MessageThreadResult that holds the TextMessage list.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.List;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class MessageThreadRequest extends ApiRequest<List<TextMessage>> {

	/**
	 * Serialized as UserId even though the field is named receiverId. The constructor's userId
	 * argument lands here.
	 */
	@SerializedName("UserId")
	private String receiverId;

	@SerializedName("ListingId")
	private String listingId;

	@SerializedName("OtherUserId")
	private String otherUserId;

	@Override
	public BaseResponse<List<TextMessage>> getHttpResult() {
		return new MessageThreadResult();
	}

	/**
	 * Arguments are userId, otherUserId, listingId in that order. otherUserId has no setter, so it
	 * is fixed once the request is built.
	 */
	public MessageThreadRequest(String userId, String otherUserId, String listingId) {
		super(RequestType.TM_GET_MESSAGE_THREAD, ApiEndpoints.getTextMessageEndpoint(RequestType.TM_GET_MESSAGE_THREAD));
		
		this.receiverId = userId;
		this.listingId = listingId;
		this.otherUserId = otherUserId;
	}
	
	public String getListingId() { return this.listingId; }
	public String getReceiverId() { return this.receiverId; }
	
	public void setListingId(String listingId) { this.listingId = listingId; }
	public void setReceiverId(String userId) { this.receiverId = userId; }
}
