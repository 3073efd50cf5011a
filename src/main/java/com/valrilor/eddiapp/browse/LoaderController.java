package com.valrilor.eddiapp.browse;

import android.app.LoaderManager;
import android.os.Bundle;

/**
 * Interface for a controller that has a network task loading up some data.
 * 
 */
public interface LoaderController {
	/**
	 * Starts a new loader.
	 * 
	 * @param id
	 *            Loader ID
	 * @param args
	 *            Argument bundle
	 * @param callback
	 *            LoaderCallback for the loader
	 */
	public <T> void initLoader(int id, Bundle args, LoaderManager.LoaderCallbacks<T> callback);

	/**
	 * Toggles on or off a loading refreshing action to indicate that data
	 * content is being refreshed.
	 */
	public void setRefreshing(boolean refreshing);

	/**
	 * Destroys the loader.
	 */
	public <T> void destroyLoader2(int id);
	
}
