/*
 * A single name/value pair read from "PropertyName" and "PropertyValue"; being its own response
 * type, getResult returns the object itself, so the parsed instance is the result.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public final class UserProperty extends BaseResponse<UserProperty> {
	
	@SerializedName("PropertyName")
	private String propertyName;
	
	@SerializedName("PropertyValue")
	private String propertyValue;
	
	@Override
	public UserProperty getResult() {
		return this;
	}
	
	public String getPropertyName() {
		return propertyName;
	}
	
	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	
	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}
}
