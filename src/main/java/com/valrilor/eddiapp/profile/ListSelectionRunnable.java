package com.valrilor.eddiapp.profile;

import java.util.List;

/**
 * Looks for the fragment's detail item among the loaded items off the UI thread, and selects the
 * first match on the UI thread through ClickSelectRunnable. Without a match nothing is selected.
 */
class ListSelectionRunnable<T> implements Runnable {
	final UpdatableListViewFragment<T> fragment;
	private final List<T> items;

	ListSelectionRunnable(UpdatableListViewFragment<T> fragment, List<T> items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void run() {
		for (int i = 0; i < items.size(); i++) {
			if (fragment.areItemsTheSame(items.get(i), fragment.detailItemId)) {
				fragment.runOnUi(new ClickSelectRunnable(this, i));
				return;
			}
		}
	}
}
