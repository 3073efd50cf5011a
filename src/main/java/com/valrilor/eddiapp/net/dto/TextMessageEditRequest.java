/*
 * Edits one text message, sending its id as "TextMessageId" and its read flag as "HasBeenRead" to
 * the TM_EDIT URL; the reply is parsed into a TextMessageResponse, whose result is the message
 * under the "textMessage" key.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class TextMessageEditRequest extends ApiRequest<TextMessage> {
	
	@SerializedName("HasBeenRead")
	private boolean hasBeenRead;
	
	@SerializedName("TextMessageId")
	private String textMessageId;
	
	public TextMessageEditRequest(String textMessageId, boolean hasBeenRead) {
		super(RequestType.TM_EDIT, ApiEndpoints.getTextMessageUrl(RequestType.TM_EDIT));
		this.textMessageId = textMessageId;
		this.hasBeenRead = hasBeenRead;
	}

	/**
	 * @return the hasBeenRead
	 */
	public boolean isHasBeenRead() {
		return hasBeenRead;
	}
	
	/**
	 * The return type is narrowed to TextMessageResponse, so callers holding this class get the
	 * concrete type without a cast.
	 */
	@Override
	public TextMessageResponse getHttpResult() { return new TextMessageResponse(); }

	/**
	 * @return the textMessageId
	 */
	public String getTextMessageId() {
		return textMessageId;
	}

	/**
	 * @param hasBeenRead the hasBeenRead to set
	 */
	public void setHasBeenRead(boolean hasBeenRead) {
		this.hasBeenRead = hasBeenRead;
	}

	/**
	 * @param textMessageId the textMessageId to set
	 */
	public void setTextMessageId(String textMessageId) {
		this.textMessageId = textMessageId;
	}
}
