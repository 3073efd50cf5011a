/*
 * Value holder for one selectable range: the title shown in the list and the min and max strings
 * saved as user config values.
 */
package com.valrilor.eddiapp.postlisting.filter;

public class RangeOption {
	final RangeFilter owner;

	public String title;
	/**
	 * Compared by prefix against a stored config value in RangeFilter.isAllowedFor, so it decides
	 * which option a saved minimum selects.
	 */
	public String minPropertyValue;
	public String maxPropertyValue;

	public RangeOption(RangeFilter owner, String title,
			String minPropertyValue, String maxPropertyValue) {
		super();
		this.owner = owner;
		this.title = title;
		this.minPropertyValue = minPropertyValue;
		this.maxPropertyValue = maxPropertyValue;
	}

	public String getMaxPropertyValue() {
		return maxPropertyValue;
	}

	public String getMinPropertyValue() {
		return minPropertyValue;
	}

	public String getTitle() {
		return title;
	}

	public void setMaxPropertyValue(String maxPropertyValue) {
		this.maxPropertyValue = maxPropertyValue;
	}

	public void setMinPropertyValue(String minPropertyValue) {
		this.minPropertyValue = minPropertyValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
