package com.valrilor.eddiapp.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the search keywords equal to the trimmed text, so a type toggle resubmits what is typed.
 */
class SearchTextWatcher implements TextWatcher {

	final SearchActivity searchActivity;

	SearchTextWatcher(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		searchActivity.searchInfo.setKeywords(s.toString().trim());
	}
}
