/*
 * Callback for the moment a RadioImageView becomes selected.
 */
package com.valrilor.eddiapp;

public interface RadioImageSelectListener {
	public void onRadioImageSelected(RadioImageView imageView);
}
