/*
 * Replays a click on one position of the owner's fragment list: records it as activated, focuses
 * the list, scrolls to and checks it, then tells the click listener.
 */
package com.valrilor.eddiapp.profile;

class ClickSelectRunnable implements Runnable {
	private final int position;
	final ListSelectionRunnable owner;

	ClickSelectRunnable(ListSelectionRunnable owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		owner.fragment.listView.clearFocus();
		// The position is stored first, so getCurrentPosition and the saved instance state return
		// it.
		owner.fragment.setActivatedPosition(position);
		owner.fragment.listView.requestFocusFromTouch();
		owner.fragment.listView.setSelection(position);
		owner.fragment.listView.smoothScrollToPosition(position);
		owner.fragment.listView.requestFocus();
		owner.fragment.listView.setItemChecked(position, true);
		// The listener is optional; without one the row is only checked and scrolled into view.
		if(owner.fragment.onItemClickListener != null)
			owner.fragment.onItemClickListener.onItemClick(owner.fragment.listView, owner.fragment.listView.getChildAt(0), position, owner.fragment.listView.getItemIdAtPosition(0));
	}
}
