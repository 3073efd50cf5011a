/*
 * Holds a request type and URL that are fixed at construction. Both are transient, so when getData
 * returns this object, Gson serializes only the body fields that subclasses add.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.RequestType;

public abstract class ApiRequest<T> {
	private transient final RequestType method;
	private transient final String url;
    
	public ApiRequest(final RequestType method, final String url) {
		this.method = method;
		this.url = url;
	}
	
	public Object getData() {
		return this;
	}

	public abstract ApiResponse<T> getHttpResult();

	public RequestType getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}
	
}
