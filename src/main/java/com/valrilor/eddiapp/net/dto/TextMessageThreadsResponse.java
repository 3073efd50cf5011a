/*
 * Response side of TextMessageThreadsRequest; the list is handed out by reference, so changes a
 * caller makes to it show through both getters.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Threads arrive under "TextListingMessages". getResult and getTextMessageThreads return the same
 * list of MessageThreadSummary entries.
 */
public class TextMessageThreadsResponse extends BaseResponse<List<MessageThreadSummary>> {

	@SerializedName("TextListingMessages")
	private List<MessageThreadSummary> textMessageThreads;
	
	@Override
	public List<MessageThreadSummary> getResult() {
		return textMessageThreads;
	}

	public List<MessageThreadSummary> getTextMessageThreads() {
		return textMessageThreads;
	}
	
	/**
	 * Replaces the list both getters return; null is stored as given.
	 */
	public void setTextMessageThreads(List<MessageThreadSummary> textMessageThreads) {
		this.textMessageThreads = textMessageThreads;
	}
}
