/*
 * Starts a search from the activity's search field when the keyboard reports search, send or done,
 * or when Enter is pressed. It hides the soft keyboard and passes the trimmed text to onSearch,
 * skipping the search when the text is blank.
 */
package com.valrilor.eddiapp.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	final SearchResultsActivity activity;
	SearchEditorActionListener2(SearchResultsActivity activity){
		this.activity = activity;
	}
	@Override 
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware Enter reports key-down and key-up; only the key-down acts.
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
		boolean handled=false;
		if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) || (actionId == EditorInfo.IME_ACTION_SEND) || actionId == EditorInfo.IME_ACTION_DONE) {
			activity.hideSoftKeyboard();
			if (!activity.searchEditText.getText().toString().equals("") && activity.searchEditText.getText().toString() != null && activity.searchEditText.getText().toString().trim().length() > 0)
				activity.onSearch(activity.searchEditText.getText().toString().trim());
			// Returning true consumes these actions even when blank text meant no search ran. For
			// example, "  shoes " searches for "shoes", while "   " only hides the keyboard.
			handled = true;
		}
		return handled;
	}

}
