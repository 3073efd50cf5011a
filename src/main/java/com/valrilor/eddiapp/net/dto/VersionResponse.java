/*
 * Status-bearing response whose payload is the object under the JSON key Version; it is null when
 * that key is absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class VersionResponse extends BaseResponse<VersionListResult> {
	
	@SerializedName("Version")
	private VersionListResult version;

	@Override
	public VersionListResult getResult() {
		return version;
	}
}
