/*
 * Moves focus into the section's edit field when its title is tapped. textField must already be
 * bound by the adapter's getView.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

	final TextInputAdapter adapter;
	
	TitleClickListener(TextInputAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.owner.textField.editText.requestFocus();
	}
	
}
