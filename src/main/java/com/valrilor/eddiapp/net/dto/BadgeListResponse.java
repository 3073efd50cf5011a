/*
 * Holds the list found under the JSON key Badges and returns it as is; the result is null if the
 * key is absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BadgeListResponse extends ApiResponse<List<Badge>> {
	@SerializedName("Badges") List<Badge> badges;
	
	@Override
	public List<Badge> getResult() {
		return badges;
	}
	
}
