/*
 * Action passed with the location error message from showZipPrompt; its execute changes no state.
 */
package com.valrilor.eddiapp.postlisting.base;

import com.valrilor.eddiapp.Action;

class LocationErrorListener implements Action {
	final LocationStepFragment fragment;
	LocationErrorListener(LocationStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
	}
}
