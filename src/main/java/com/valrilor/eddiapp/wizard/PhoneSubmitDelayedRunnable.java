/*
 * Posted when the send-code request is built; it restarts loader 38 with step two's profile-update
 * callbacks, which send the updated user.
 */
package com.valrilor.eddiapp.wizard;

class PhoneSubmitDelayedRunnable implements Runnable {
	
	final PhoneSubmitLoaderCallbacks callbacks;
	
	PhoneSubmitDelayedRunnable(PhoneSubmitLoaderCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void run() {
		callbacks.step.restartLoader2(38, null, callbacks.step.phoneUpdateCallbacks);
	}
}
