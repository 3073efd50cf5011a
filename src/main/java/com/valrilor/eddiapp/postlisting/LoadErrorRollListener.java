/*
 * Roll listener attached to the load-error rollup: closing it clears the activity's
 * errorDialogShowing flag, and opening it changes nothing.
 */
package com.valrilor.eddiapp.postlisting;

import com.valrilor.eddiapp.rollup.RollupListener;

class LoadErrorRollListener implements RollupListener {
	final PostListingLoaderCallbacks parent;
	LoadErrorRollListener(PostListingLoaderCallbacks parent) {
		this.parent = parent;
    }
	@Override
	public void onOpened() {
	}

	@Override
	public void onClosed() {
		parent.activity.errorDialogShowing  = false;
	}
}
