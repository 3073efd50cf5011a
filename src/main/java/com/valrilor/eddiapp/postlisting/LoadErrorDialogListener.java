/*
 * Listener for the load-error rollup: both callbacks clear the activity's errorDialogShowing flag,
 * and onShown also takes the step that a successful load would take.
 */
package com.valrilor.eddiapp.postlisting;

import com.valrilor.eddiapp.rollup.RollupStateListener;

class LoadErrorDialogListener implements RollupStateListener {
	final PostListingLoaderCallbacks parent;
	private final String productTypeId;

	LoadErrorDialogListener(PostListingLoaderCallbacks parent,String productTypeId) {
		this.parent = parent;
		this.productTypeId = productTypeId;
    }

	@Override
	public void onShown() {
		parent.activity.errorDialogShowing  = false;
		// These are the same three ids and outcomes as the success branch of onLoadFinished; any
		// other id only clears the flag.
		if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
			parent.activity.inflateBaseLayout();
		}else if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000002")){
			parent.activity.showRollup();
		}else if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000001")){
			parent.activity.hideRollup();
		}
	}

	@Override
	public void onHidden() {
		parent.activity.errorDialogShowing  = false;
	}
}
