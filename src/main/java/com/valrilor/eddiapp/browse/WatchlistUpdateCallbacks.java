/*
 * Loader callbacks that share one class for adding and removing the listing. The loader id picks
 * the request when the loader is created, and the finished loader's id tells onResult which state
 * to show.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateWatchlistRequest;
import com.valrilor.eddiapp.net.dto.DeleteWatchlistRequest;
import com.valrilor.eddiapp.net.dto.Status;

/**
 * Adds the listing to the user's watch list (loader 42) or removes it (loader 43), and shows the
 * new state on the watch button.
 */
class WatchlistUpdateCallbacks extends LoaderCallbacks<Status> {
    final ProductDetailFragment2 fragment;

    WatchlistUpdateCallbacks(ProductDetailFragment2 fragment, AbstractBaseFragment abf) {
        super(abf);
        this.fragment = fragment;
    }

    @Override
    public Loader<Status> onCreateLoader(int id, Bundle args) {
        String userId = AuthManager.getCurrentUser().getEddiUserId();
        // Only id 42 creates the watch entry; any other id, 43 included, builds the delete
        // request.
        if (id == 42) {
            return new ApiLoader<>(fragment.getActivity(), new CreateWatchlistRequest(userId, fragment.listingId));
        }
        return new ApiLoader<>(fragment.getActivity(), new DeleteWatchlistRequest(userId, fragment.listingId));
    }

    @Override
    public void onResult(Status status) {
        if (status != null && status.getCode() == 0) {
            // A success with loader 42 shows the listing watched, and with any other id unwatched.
            fragment.setWatched(getFinishedLoaderId() == 42);
        } else if (status != null && status.getDescription() != null) {
            fragment.getAbstractBaseActivity().showTextMessage(status.getDescription());
        }
    }

    @Override
    public void onLoaderReset(Loader<Status> loader) {
    }
}
