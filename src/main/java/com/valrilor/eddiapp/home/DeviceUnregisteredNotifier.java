package com.valrilor.eddiapp.home;

/**
 * Posted by onDeviceUnregistered so the message is shown on the UI thread.
 */
class DeviceUnregisteredNotifier implements Runnable {
	final HomeActivity activity;
	DeviceUnregisteredNotifier(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.showTextMessage("Device Unregistered");		
	}
}
