/*
 * Requests the badge list under GET_EPLUS_BADGES. It has no serialized fields, and each result
 * holder is a new BadgeListResponse that unwraps the Badges list.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class EplusBadgesRequest extends ApiRequest<List<Badge>> {

	public EplusBadgesRequest() {
		super(RequestType.GET_EPLUS_BADGES, ApiEndpoints.getBadgeUrl(RequestType.GET_EPLUS_BADGES));
	}

	@Override
	public ApiResponse<List<Badge>> getHttpResult() {
		return new BadgeListResponse();
	}
}
