/*
 * Single callback that receives a toggle's new enabled state; SettingToggle holds one.
 */
package com.valrilor.eddiapp.net.dto;

public interface ToggleListener {
	public void onToggled(boolean enabled);
}
