/*
 * Builds a GET request whose URL ApiEndpoints makes from the encoded long URL; the constructor
 * passes on UnsupportedEncodingException from building that URL.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import java.io.UnsupportedEncodingException;

public class ShortUrlRequest extends ApiRequest<ShortUrlResponse> {

    public ShortUrlRequest(String longUrl) throws UnsupportedEncodingException {
        super(RequestType.GET, ApiEndpoints.buildUrl(ApiEndpoints.encodeParam(longUrl)));
    }

    @Override
    public ApiResponse<ShortUrlResponse> getHttpResult() {
        return new ShortUrlResponse();
    }
}
