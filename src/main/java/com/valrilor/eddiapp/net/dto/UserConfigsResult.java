/*
 * Result wrapper that returns the list parsed from the UserConfigs key, or null when that key is
 * missing.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserConfigsResult extends BaseResponse<List<UserConfig>> {
	
	@SerializedName("UserConfigs")
	private List<UserConfig> userConfigs;
	
	@Override
	public List<UserConfig> getResult() {
		return userConfigs;
	}

}
