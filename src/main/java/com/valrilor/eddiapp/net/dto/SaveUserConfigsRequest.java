/*
 * Sends a list of UserConfig entries under "UserConfigs" to the SAVE_USER_CONFIGS URL; the reply
 * is a StatusResponse2, whose getResult builds a Status from its code, description and stack
 * trace.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveUserConfigsRequest extends ApiRequest<Status> {
	
	@SerializedName("UserConfigs")
	private List<UserConfig> userConfigs;
	
	public SaveUserConfigsRequest(List<UserConfig> userConfigs) {
		super(RequestType.SAVE_USER_CONFIGS, ApiEndpoints.getUserConfigUrl(RequestType.SAVE_USER_CONFIGS));
		this.userConfigs = userConfigs;
	}

	@Override
	public ApiResponse<Status> getHttpResult() {
		return new StatusResponse2();
	}

}
