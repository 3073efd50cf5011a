/*
 * Request of type GET_IMAGE_GUID with no serialized fields. getHttpResult narrows its return type
 * to ImageDetails, which acts as its own response holder.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class ImageGuidRequest extends ApiRequest<ImageDetails> {
	public ImageGuidRequest() {
		super(RequestType.GET_IMAGE_GUID, ApiEndpoints.getImageUrl(RequestType.GET_IMAGE_GUID));
	}

	@Override
	public ImageDetails getHttpResult() {
		return new ImageDetails();
	}
}
