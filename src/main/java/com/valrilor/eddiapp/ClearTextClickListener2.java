/*
 * Clears the text of a WizardTextField's edit box when the view it is attached to is clicked.
 */
package com.valrilor.eddiapp;

import android.view.View;

class ClearTextClickListener2 implements View.OnClickListener {
	final WizardTextField textField;

	ClearTextClickListener2(WizardTextField textField) {
		this.textField = textField;
	}

	@Override
	public void onClick(View view) {
		// Setting an empty string empties the box but leaves its focus and hint as they were.
		this.textField.editText.setText("");
	}
}
