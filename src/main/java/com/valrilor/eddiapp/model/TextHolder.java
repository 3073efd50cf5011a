package com.valrilor.eddiapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// This class is used as typical for reading text field of JSON
public final class TextHolder implements Serializable {
	/**
	 * Bumping this number makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 100L;
	/**
	 * Gson maps the JSON key "text" onto this field, so renaming the field does not change the
	 * key.
	 */
	@SerializedName("text")
	public String text;
	/**
	 * Gets the text.
	 *
	 * @return the text
	 * @uml.property name="text"
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the text.
	 *
	 * @param text the new text
	 * @uml.property name="text"
	 */
	public void setText(String text) {
		this.text = text;
	}
}
