/*
 * Sends one text message about a listing from a sender to a receiver. The constructor fixes the
 * CREATE_TEXTMESSAGE URL, and the setters can change any of the four fields afterwards.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class SendTextMessageRequest extends ApiRequest<Status> {

	@SerializedName("ListingId")
	private String listingId;

	@SerializedName("Message")
	private String message;

	@SerializedName("ReceiverUserId")
	private String receiverUserId;

	@SerializedName("SenderUserId")
	private String senderUserId;

	/**
	 * The parameters come in the order listing, receiver, sender, message, so the receiver comes
	 * before the sender.
	 */
	public SendTextMessageRequest(String listingId, String receiverUserId, String senderUserId, String message) {
		super(RequestType.CREATE_TEXTMESSAGE, ApiEndpoints.getTextMessageUrl(RequestType.CREATE_TEXTMESSAGE));
		this.listingId = listingId;
		this.receiverUserId = receiverUserId;
		this.senderUserId = senderUserId;
		this.message = message;
	}

	/**
	 * The return type narrows to BaseResponse<Status>, and the reply holder handed out is a
	 * StatusResponse2 rather than a Status.
	 */
	@Override
	public BaseResponse<Status> getHttpResult() {
		return new StatusResponse2();
	}

	public String getListingId() {
		return listingId;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The accessors are named ReceiverId and SenderId, but the JSON keys stay ReceiverUserId and
	 * SenderUserId, taken from the fields.
	 */
	public String getReceiverId() {
		return receiverUserId;
	}

	public String getSenderId() {
		return senderUserId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setReceiverId(String receiverId) {
		this.receiverUserId = receiverId;
	}

	public void setSenderId(String senderId) {
		this.senderUserId = senderId;
	}
}
