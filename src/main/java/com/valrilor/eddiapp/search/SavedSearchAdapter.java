/*
 * List adapter that shows each saved search (a UserConfig) as its filter name in upper case,
 * inflating its own row layout and reusing recycled rows.
 */
package com.valrilor.eddiapp.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.UserConfig;

class SavedSearchAdapter extends ArrayAdapter<UserConfig> {
	final SavedSearchesFragment savedSearchesFragment;

	public SavedSearchAdapter(SavedSearchesFragment savedSearchesFragment) {
        // Resource id 0 is passed because getView inflates the row layout itself and never uses
        // the base class's resource.
        super(savedSearchesFragment.getActivity(), 0);
        this.savedSearchesFragment = savedSearchesFragment;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = savedSearchesFragment.getActivity().getLayoutInflater();
			int inflatableSavedSearch = R.layout.inflatable_saved_search;
			v = inflater.inflate(inflatableSavedSearch, parent, false);
		}
		
		UserConfig userConfig = getItem(position);
		// This is an identity comparison with the tag: a recycled row already bound to this same
		// object keeps its text, and any other object is rebound. toUpperCase uses the default
		// locale.
		if (userConfig != v.getTag()) {
			v.setTag(userConfig);
			TextView title = ((TextView) v.findViewById(R.id.search_tv_title));
			title.setText(userConfig.getFilterName().toUpperCase());
		}
		return v;
	}

}
