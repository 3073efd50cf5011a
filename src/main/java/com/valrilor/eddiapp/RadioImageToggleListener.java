/*
 * Callback for a RadioImageView being checked or unchecked.
 */
package com.valrilor.eddiapp;

public interface RadioImageToggleListener {
	/**
	 * isBeingChecked is true when the view is turning on and false when it is turning off.
	 */
	public void onRadioImageToggled(RadioImageView imageView, boolean isBeingChecked);
}
