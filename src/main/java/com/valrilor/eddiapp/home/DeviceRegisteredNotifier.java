/*
 * Shows the "Device Registered" message on its held HomeActivity when run, and is posted by
 * onDeviceRegistered.
 */
package com.valrilor.eddiapp.home;

class DeviceRegisteredNotifier implements Runnable {
	final HomeActivity activity;
	DeviceRegisteredNotifier(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showTextMessage("Device Registered");
	}
}
