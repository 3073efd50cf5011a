/*
 * Shows the "GCM Registered" message on its held HomeActivity when run, and is posted by
 * onGcmRegistered.
 */
package com.valrilor.eddiapp.home;

class GcmRegisteredNotifier implements Runnable {
	final HomeActivity activity;
	GcmRegisteredNotifier(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showTextMessage("GCM Registered");
	}
}
