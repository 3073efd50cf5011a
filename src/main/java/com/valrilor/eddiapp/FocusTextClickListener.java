/*
 * On click, focuses a WizardTextField's edit box, puts the cursor after its last character and
 * asks the current activity to show the soft keyboard.
 */
package com.valrilor.eddiapp;

import android.view.View;

class FocusTextClickListener implements View.OnClickListener {
	final WizardTextField textField;

	FocusTextClickListener(WizardTextField textField) {
		this.textField = textField;
	}

	@Override
	public void onClick(View view) {
		this.textField.editText.requestFocus();
		// A selection start equal to the length puts the caret at the end of the text; for "abc"
		// this is position 3.
		this.textField.editText.setSelection(this.textField.editText.length());
		AbstractBaseActivity.getCurrentActivity().showKeyboard();
	}
}
