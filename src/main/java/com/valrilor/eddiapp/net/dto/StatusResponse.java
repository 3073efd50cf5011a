/*
 * Holds no fields. getResult builds a new, separate Status on every call, so two calls never
 * return the same object.
 */
package com.valrilor.eddiapp.net.dto;

public class StatusResponse extends BaseResponse<Status> {
	@Override
	public Status getResult() {
		return new Status();
	}
}
