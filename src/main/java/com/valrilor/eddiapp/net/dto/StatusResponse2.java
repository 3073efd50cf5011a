package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Flat status fields read from "Code", "Description" and "StackTrace". getResult returns them
 * wrapped as a Status.
 */
public class StatusResponse2 extends BaseResponse<Status> {

	@SerializedName("Code")
	private int code;

	@SerializedName("Description")
	private String description;

	@SerializedName("StackTrace")
	private String stackTrace;

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	@Override
	public Status getResult() {
		return getStatus();
	}
	
	/**
	 * @return the stackTrace
	 */
	public String getStackTrace() {
		return stackTrace;
	}

	/**
	 * Builds the Status once and caches it through setStatus. After that, setCode, setDescription
	 * and setStackTrace no longer change the result.
	 */
	@Override
	public Status getStatus() {
		// A Status already held by the base takes precedence over the flat fields.
		if (super.getStatus() == null) {
			Status status = new Status();
			status.setCode(getCode());
			status.setDescription(getDescription());
			status.setStackTrace(getStackTrace());
			super.setStatus(status);
		}
		return super.getStatus();
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param stackTrace the stackTrace to set
	 */
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
}
