/*
 * Runnable that writes a fixed text into the activity's serverRegIdText view, so the update can be
 * queued on the UI thread.
 */
package com.valrilor.eddiapp;

class RegisterDeviceMessageRunnable implements Runnable {
	final RegisterDeviceActivity activity;
	private final String text;

	RegisterDeviceMessageRunnable(RegisterDeviceActivity activity, String text) {
		this.activity = activity;

		this.text = text;
	}

	@Override
	public void run() {
		// Android views may only be changed on the thread that created them.
		this.activity.serverRegIdText.setText(this.text);
	}
}
