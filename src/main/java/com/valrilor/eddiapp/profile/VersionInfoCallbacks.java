/*
 * Fetches API version info for AboutFragment, stores the version id and build date on it as
 * strings, logs them, and then asks it to load its page.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.ApiInfoRequest;
import com.valrilor.eddiapp.net.dto.VersionListResult;

class VersionInfoCallbacks implements LoaderManager.LoaderCallbacks {

	final AboutFragment	owner;

	VersionInfoCallbacks(final AboutFragment aboutFragment) {
		owner = aboutFragment;
		
	}

	public void showVersion(final Loader<VersionListResult> loader, final VersionListResult data) {
		// Null data skips storing, leaving the fragment's previous values.
		if (data != null) {
			owner.appVersion = data.getVersionId().toString();
			owner.buildDate = data.getBuildDate().toString();
			
			Log.e("Version: ", owner.appVersion);
			Log.e("Build date: ", owner.buildDate);
			
        }
	}

	@Override
	public Loader<VersionListResult> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<VersionListResult>(owner.getActivity(), new ApiInfoRequest());
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		showVersion(loader, (VersionListResult) data);
		// Runs after showVersion whatever the result, so loadPage sees any newly stored version
		// fields.
		owner.loadPage();
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}

}
