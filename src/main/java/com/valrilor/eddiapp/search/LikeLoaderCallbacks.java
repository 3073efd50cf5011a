/*
 * Runs the create-like request for the fragment's likedListingId and the current user, then
 * reports the outcome. A status code of 0 switches the tapped like button to the liked image and
 * shows a confirmation. Any other code shows the server's description, if there is one.
 */
package com.valrilor.eddiapp.search;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateLikeRequest;
import com.valrilor.eddiapp.net.dto.Status;

class LikeLoaderCallbacks extends LoaderCallbacks<Status> {
	final SearchResultsBaseFragment fragment;
	LikeLoaderCallbacks(SearchResultsBaseFragment fragment, AbstractBaseFragment parent){
		super(parent);
		this.fragment = fragment;
	}

	@Override public void onResult(Status listingLikeInfo) {
		if (listingLikeInfo.getCode() == 0) {
			// Grid cells keep the last tapped button in GridFragment; list rows keep it on the
			// fragment itself.
			if(fragment instanceof GridFragment){
				GridFragment.lastLikeButton.setImageResource(R.drawable.btn_like);
			} else {
				fragment.likeButton.setImageResource(R.drawable.btn_like);
			}
			((AbstractBaseActivity)fragment.getActivity()).showTextMessage("You just liked this item!");
		} else {
			if(listingLikeInfo.getDescription()!=null){
				fragment.getAbstractBaseActivity().showTextMessage(listingLikeInfo.getDescription());
			}
		}
	}

	@Override 
	public Loader<Status> onCreateLoader(int id,  Bundle bundle) {
		// likedListingId is read when the loader is created, so it must already hold the target
		// id. AuthManager.getCurrentUser must return a user at this point.
		return new ApiLoader<Status>(fragment.getActivity(), new CreateLikeRequest(fragment.likedListingId, AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override public void onLoaderReset(Loader<Status> arg0) {}
}
