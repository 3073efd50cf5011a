/*
 * Loads the current user's watch counts and writes them into the first two tab labels of a
 * WatchlistFragment. onCreateLoader builds the request from the current user's id, and onResult
 * reads index 0 as the active count and index 1 as the ended count.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.WatchingCountsRequest;

class WatchCountsLoaderCallbacks extends LoaderCallbacks<int[]> {

    final WatchlistFragment owner;

    WatchCountsLoaderCallbacks(WatchlistFragment owner, AbstractBaseFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(int[] counts) {
        // A null result leaves the labels as they are, such as the zero counts set in
        // onCreateView.
        if(counts != null) {
            owner.setTabLabel(0, counts[0], R.string.watching_active);
            owner.setTabLabel(1, counts[1], R.string.watching_ended);
        }
    }

	@Override
	public Loader<int[]> onCreateLoader(int id, Bundle bundle) {
		return new ApiLoader<int[]>(owner.getActivity(), new WatchingCountsRequest(AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<int[]> loader) {
	}
}
