/*
 * Click listener that only opens the soft keyboard for the search activity's field.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;

	SearchButtonClickListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void onClick(View view) {
		searchActivity.showKeyboard();
	}

}
