/*
 * Editor action listener on the invitation code field that submits the code on Enter, Send or
 * Done.
 */
package com.valrilor.eddiapp.rollup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InvitationCodeEditorListener implements TextView.OnEditorActionListener {
	final InvitationCodeRollup owner;
	
	InvitationCodeEditorListener(InvitationCodeRollup owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware Enter reports key-down and key-up; only the key-down acts.
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
		boolean handled = false;
		// Enter is matched by key code, while soft keyboards report Send or Done as actionId,
		// possibly with a null event. Any other action returns false so default handling
		// continues.
		if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
			owner.submitCode();
			handled = true;
		}
		return handled;
	}
};
