/*
 * Loads the current user's listing count limit, then either lets the post-listing activity
 * continue or shows an error rollup. The product type id given at construction picks both the
 * request built in onCreateLoader and the activity step taken on success. The error rollup's
 * listeners reach the same activity through the activity field.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.ListingCountLimitRequest;
import com.valrilor.eddiapp.net.dto.ListingCountLimitResponse;
import com.valrilor.eddiapp.rollup.ChoiceRollup;

class PostListingLoaderCallbacks implements LoaderManager.LoaderCallbacks<ListingCountLimitResponse> {
	/**
	 * Package visible because the two rollup listeners reach the activity through it.
	 */
	final PostListingActivity activity;
	private final String productTypeId;

	PostListingLoaderCallbacks(PostListingActivity activity, String productTypeId) {
		this.activity = activity;
		this.productTypeId = productTypeId;
	}

	@Override
	public void onLoadFinished(Loader<ListingCountLimitResponse> loader,
							   ListingCountLimitResponse data) {
		// Runs before the check, so the content is shown on both paths.
		activity.showContent();
		// A failed response, or one that arrives while the activity is not current, leads to the
		// error rollup.
		if (activity.isCurrentActivity() && BaseResponse.isSuccess(data)) {
			activity.errorDialogShowing  = false;
			if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
				activity.inflateBaseLayout();
			}else if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000002")){
				activity.showRollup();
			}else if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000001")){
				activity.hideRollup();
			}
		}
		else {
			ChoiceRollup rollup = new ChoiceRollup(activity.buildErrorMessage(data,productTypeId), "Cancel", "Continue", new LoadErrorDialogListener(this,productTypeId));
			rollup.setOnRollListener(new LoadErrorRollListener(this));
			activity.showDialog(rollup, false, true);
		}
	}

	@Override
	public void onLoaderReset(Loader<ListingCountLimitResponse> loader) {
	}

	@Override
	public Loader<ListingCountLimitResponse> onCreateLoader(int i, Bundle bundle) {
		Loader<ListingCountLimitResponse> loader = null;

		// Each of the three ids picks its own request factory for the current user; any other id
		// returns a null loader.
		if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
			loader = new ApiLoader<ListingCountLimitResponse>(activity, ListingCountLimitRequest.forCategory(AuthManager.getCurrentUserId(), null));
		}else if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000002")){
			loader = new ApiLoader<ListingCountLimitResponse>(activity, ListingCountLimitRequest.forCategoryWithProductTypeTwo(AuthManager.getCurrentUserId(), null));
		}else if(productTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000001")){
			loader = new ApiLoader<ListingCountLimitResponse>(activity, ListingCountLimitRequest.forCategoryWithProductTypeOne(AuthManager.getCurrentUserId(), null));
		}

		return loader;
	}
}
