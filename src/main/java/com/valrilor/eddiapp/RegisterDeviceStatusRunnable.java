/*
 * Runnable that writes a fixed text into the activity's gcmRegIdText view, so the update can be
 * queued on the UI thread.
 */
package com.valrilor.eddiapp;

class RegisterDeviceStatusRunnable implements Runnable {
	final RegisterDeviceActivity activity;
	private final String text;

	RegisterDeviceStatusRunnable(RegisterDeviceActivity activity, String text) {
		this.activity = activity;

		this.text = text;
	}

	@Override
	public void run() {
		// Android views may only be changed on the thread that created them.
		this.activity.gcmRegIdText.setText(this.text);
	}
}
