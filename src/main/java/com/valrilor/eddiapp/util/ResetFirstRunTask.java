/*
 * Posted by AppManager.scheduleFirstRunReset; sets firstRun back to true once the delay passes,
 * unless it is removed first.
 */
package com.valrilor.eddiapp.util;

class ResetFirstRunTask implements Runnable
{
	@Override
	public void run()
	{
		AppManager.firstRun = true;
	}
}
