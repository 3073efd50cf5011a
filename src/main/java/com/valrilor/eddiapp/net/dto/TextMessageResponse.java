/*
 * Wraps a single TextMessage read from the lowercase "textMessage" key; Gson matches names
 * case-sensitively, so a differently cased key would leave the field null.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class TextMessageResponse extends BaseResponse<TextMessage> {

	@SerializedName("textMessage")
	private TextMessage textMessage;
	
	@Override
	public TextMessage getResult() {
		return textMessage;
	}

	/**
	 * @return the textMessage
	 */
	public TextMessage getTextMessage() {
		return textMessage;
	}

	/**
	 * @param textMessage the textMessage to set
	 */
	public void setTextMessage(TextMessage textMessage) {
		this.textMessage = textMessage;
	}
}
