/*
 * Response whose only payload is the EddiUserId string. getResult and getEddiUserId return the
 * same field, which is null when the key is absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class EddiUserResponse extends BaseResponse<String> {

	@SerializedName("EddiUserId")
	private String eddiUserId;

	public String getEddiUserId() {
		return eddiUserId;
	}

	@Override
	public String getResult() {
		return eddiUserId;
	}

	public void setEddiUserId(String eddiUserId) {
		this.eddiUserId = eddiUserId;
	}
	
}
