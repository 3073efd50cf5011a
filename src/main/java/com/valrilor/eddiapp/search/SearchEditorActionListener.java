/*
 * Runs a search from the search field when the keyboard's search, send or done action fires, or
 * when a hardware Enter is pressed.
 */
package com.valrilor.eddiapp.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchActivity searchActivity;

	SearchEditorActionListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware Enter reports key-down and key-up; only the key-down acts.
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH   ||
		(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
		actionId == EditorInfo.IME_ACTION_SEND         ||
		actionId == EditorInfo.IME_ACTION_DONE) {
			searchActivity.hideSoftKeyboard();
			// The keyboard is hidden and the action consumed even when the field is blank. Only
			// text that is non-empty after trimming starts a search, so "  lamp " searches for
			// "lamp".
			if(!searchActivity.searchField.editText.getText().toString().equals(""))
			{
				if(searchActivity.searchField.editText.getText().toString() != null &&
				searchActivity.searchField.editText.getText().toString().trim().length() > 0)
				searchActivity.onSearch(searchActivity.searchField.editText.getText().toString().trim());
			}
			handled = true;
		}
		// Any other action returns false so that the default handling still runs.
		return handled;
	}
}
