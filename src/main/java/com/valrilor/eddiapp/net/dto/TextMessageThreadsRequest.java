/*
 * Lists a user's message threads: the user id goes out as "UserId" to the TM_GET_MESSAGE_THREADS
 * URL, and the reply is read into a TextMessageThreadsResponse of MessageThreadSummary entries.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextMessageThreadsRequest extends ApiRequest<List<MessageThreadSummary>>{

	@SerializedName("UserId")
	private String userId;
	
	public TextMessageThreadsRequest(String userId) {
		super(RequestType.TM_GET_MESSAGE_THREADS, ApiEndpoints.getTextMessageUrl(RequestType.TM_GET_MESSAGE_THREADS));
		this.userId = userId;
	}
	
	/**
	 * Narrowed return type, so callers need no cast.
	 */
	@Override
	public TextMessageThreadsResponse getHttpResult() { return new TextMessageThreadsResponse(); }

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
