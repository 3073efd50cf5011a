/*
 * Item-click listener for the saved searches list that looks up the tapped UserConfig by position
 * in the fragment's adapter and runs a search with its filter name as the keywords.
 */
package com.valrilor.eddiapp.search;

import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.dto.UserConfig;

class SavedSearchClickListener implements AdapterView.OnItemClickListener {
	
	final SavedSearchesFragment savedSearchesFragment;

	SavedSearchClickListener(SavedSearchesFragment savedSearchesFragment) {
		this.savedSearchesFragment = savedSearchesFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		UserConfig userConfig = (UserConfig) savedSearchesFragment.savedSearchAdapter.getItem(i);
		this.savedSearchesFragment.onSearch(userConfig.getFilterName());
	}
}
