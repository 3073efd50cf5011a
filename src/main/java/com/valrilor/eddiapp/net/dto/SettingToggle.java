/*
 * One named on/off row with an attached ToggleListener. Gson reads and writes only Name and
 * Enabled.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class SettingToggle {

	@SerializedName("Name")
	private String name;
	
	@SerializedName("Enabled")
	private boolean enabled;
	/**
	 * transient keeps the listener out of Gson output and input, so a toggle built from JSON is
	 * left without a listener.
	 */
	private transient ToggleListener listener;
	
	public SettingToggle(String name, boolean enabled, ToggleListener listener) {
		this.name = name;
		this.enabled = enabled;
		this.listener = listener;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public ToggleListener getListener() {
		return listener;
	}
	
	public String getName() {
		return name;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
