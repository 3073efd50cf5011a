/*
 * Platform loader callbacks for an AlertsActivity that load one Notification through an
 * UpdateNotificationCountRequest. The request is built from the activity's selectedNotificationId.
 * Finished results are handed to onNotificationLoaded, which does nothing here.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.Notification;
import com.valrilor.eddiapp.net.dto.UpdateNotificationCountRequest;

class AlertsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Notification>
{
	AlertsLoaderCallbacks(AlertsActivity activity)
	{
		this.activity = activity;
	}
	
	final AlertsActivity activity;
	
	@Override
	public Loader<Notification> onCreateLoader(int id, Bundle args)
	{
		// selectedNotificationId is read when the loader is created, so the activity must set it
		// before starting or restarting this loader.
		return new ApiLoader<Notification>(activity, new UpdateNotificationCountRequest(activity.selectedNotificationId));
	}

	@Override
	public void onLoadFinished(Loader<Notification> loader, Notification data)
	{
		// Every finished load, including a null result, is passed on unchanged.
		onNotificationLoaded(loader, data);
	}
	
	public void onNotificationLoaded(Loader<Notification> loader, Notification notification)
	{}

	@Override
	public void onLoaderReset(Loader<Notification> loader)
	{}
}
