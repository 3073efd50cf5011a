/*
 * Edits several text messages in one call: the TextMessageList given to the constructor or setter
 * is what getData returns, sent to the TM_EDIT_BATCH URL, and the reply is a StatusResponse2.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class TextMessagesEditRequest extends ApiRequest<Status> {
	
	private TextMessageList textMessages;
	
	public TextMessagesEditRequest(TextMessageList textMessages) {		
		super(RequestType.TM_EDIT_BATCH, ApiEndpoints.getTextMessageUrl(RequestType.TM_EDIT_BATCH));
		this.textMessages = textMessages;
	}

	@Override
	public Object getData() {
		return textMessages;
	}

	@Override
	public StatusResponse2 getHttpResult() {
		return new StatusResponse2();
	}

	/**
	 * @return the textMessages
	 */
	public TextMessageList getTextMessages() {
		return textMessages;
	}

	/**
	 * @param textMessages the textMessages to set
	 */
	public void setTextMessages(TextMessageList textMessages) {
		// Replacing the list after construction changes what getData returns.
		this.textMessages = textMessages;
	}
}
