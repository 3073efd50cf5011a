package com.valrilor.eddiapp.home;

/**
 * Posted by onGcmUnregistered so the message is shown on the UI thread.
 */
class GcmUnregisteredNotifier implements Runnable {
	final HomeActivity activity;
	GcmUnregisteredNotifier(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.showTextMessage("GCM Unregistered");		
	}
}
