/*
 * Bridges loader 53 for AboutActivity: onCreateLoader builds an ApiLoader for an ApiInfoRequest,
 * and onLoadFinished casts the untyped result to VersionListResult and writes its version id and
 * build date into the activity's two text views.
 */
package com.valrilor.eddiapp.about;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.ApiInfoRequest;
import com.valrilor.eddiapp.net.dto.VersionListResult;

class VersionLoaderCallbacks implements
        LoaderManager.LoaderCallbacks
{
    final AboutActivity activity;

    VersionLoaderCallbacks(AboutActivity activity)
    {
        this.activity = activity;
    }

    public void showVersionInfo(Loader<VersionListResult> loader, VersionListResult result) {
        // A null result leaves both views unchanged.
        if (result != null) {
            activity.versionText.setText(result.getVersionId().toString());
            activity.buildText.setText(result.getBuildDate().toString());
        }
    }

    @Override
    public Loader<VersionListResult> onCreateLoader(int i, Bundle bundle) {
        return new ApiLoader<VersionListResult>(activity, new ApiInfoRequest());
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        showVersionInfo(loader, (VersionListResult) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
