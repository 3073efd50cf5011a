/*
 * Posted by HideNotificationCallbacks after a 100 ms delay, it restarts hide loader 54 so that the
 * next queued id is sent.
 */
package com.valrilor.eddiapp.profile;

class RestartLoaderRunnable implements Runnable
{
	RestartLoaderRunnable(HideNotificationCallbacks callbacks)
	{
		this.callbacks = callbacks;
	}
	
	final HideNotificationCallbacks callbacks;
	
	@Override
	public void run()
	{
		callbacks.fragment.restartLoader2(54, null, this.callbacks.fragment.removeLoaderCallbacks);
	}
}
