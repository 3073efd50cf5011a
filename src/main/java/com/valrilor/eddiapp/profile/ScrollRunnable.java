package com.valrilor.eddiapp.profile;

/**
 * Scrolls the list to the activated row, or keeps the middle visible row, once the list has laid
 * out its new rows.
 */
class ScrollRunnable implements Runnable {
	final UpdatableListViewFragment fragment;

	ScrollRunnable(UpdatableListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.smoothScrollToPosition(fragment.getCurrentPosition());
	}
}
