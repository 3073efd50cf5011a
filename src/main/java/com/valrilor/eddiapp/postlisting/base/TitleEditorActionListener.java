/*
 * Editor action listener for the title field that treats search, send, done or an Enter key event
 * as finishing the title and calls the owner's onDoneAction.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TitleEditorActionListener implements TextView.OnEditorActionListener {
	final TextInputAdapter owner;
	TitleEditorActionListener(TextInputAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH ||
			(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
			actionId == EditorInfo.IME_ACTION_SEND ||
			actionId == EditorInfo.IME_ACTION_DONE) {
			// A hardware key reports both key-down and key-up; only key-down finishes the title.
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				owner.onDoneAction();
			}
			// Consumes the event for those actions even on key-up, so the key is not handled
			// further.
			return true;
		}
		return false;
	}
}
