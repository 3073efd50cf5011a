package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Threads arrive under "TextListingMessages". getResult and getTextMessageThreads return the same
 * list of TextMessage2 entries.
 */
public class TextMessageThreadsResponse extends BaseResponse<List<TextMessage2>> {

	@SerializedName("TextListingMessages")
	private List<TextMessage2> textMessageThreads;
	
	@Override
	public List<TextMessage2> getResult() {
		return textMessageThreads;
	}

	public List<TextMessage2> getTextMessageThreads() {
		return textMessageThreads;
	}
	
	public void setTextMessageThreads(List<TextMessage2> textMessageThreads) {
		this.textMessageThreads = textMessageThreads;
	}
}
