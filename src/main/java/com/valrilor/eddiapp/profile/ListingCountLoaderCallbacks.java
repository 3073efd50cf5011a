/*
 * Loads the current user's listing counts by status and writes them into the three tab labels of
 * MyListingsFragment.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.ListingCountsByUserRequest;
import com.valrilor.eddiapp.net.dto.User;

class ListingCountLoaderCallbacks extends
		LoaderCallbacks<int[]> {

	ListingCountLoaderCallbacks(
			final MyListingsFragment fragment,
			final AbstractBaseFragment fragmentApi) {
		super(fragmentApi);
		this.fragment = fragment;
	}

	final MyListingsFragment	fragment;

	@Override
	public void onResult(final int[] result) {
		// A null result leaves the labels as they were. Indices map as result[1] to the active
		// tab, result[0] to inactive and result[3] to incomplete; result[2] is not shown.
		if(result!=null){
			fragment.setTabLabel(0, result[1], R.string.mylistings_active);
			fragment.setTabLabel(1, result[0], R.string.mylistings_inactive);
			fragment.setTabLabel(2, result[3], R.string.mylistings_incomplete);
		}
	}

	@Override
	public Loader<int[]> onCreateLoader(final int id, final Bundle args) {
		ApiLoader<int[]> ret = null;
		User user = AuthManager.getCurrentUser();
		// With no logged-in user no loader is built, and null is returned.
		if (user != null) {
			String eddiUserId = user.getEddiUserId();
			ret = new ApiLoader<int[]>(
					fragment.getActivity(),
					new ListingCountsByUserRequest(eddiUserId));
		}
		return ret;
	}
	
	@Override
	public void onLoaderReset(final Loader<int[]> loader) {
		// Do nothing
	}
}
