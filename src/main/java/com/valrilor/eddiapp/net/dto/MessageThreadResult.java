/*
 * Reads the TextListingMessages array into a list of TextMessage. getResult and getTextMessages
 * return the same reference, which stays null when the key is absent.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageThreadResult extends BaseResponse<List<TextMessage>> {
	
	@SerializedName("TextListingMessages")
	private List<TextMessage> textMessages;
	
	@Override
	public List<TextMessage> getResult() {
		return textMessages;
	}

	public List<TextMessage> getTextMessages() { return textMessages; }
	public void setTextMessages(List<TextMessage> messages) { this.textMessages = messages; }
}
