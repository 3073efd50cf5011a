/*
 * Loads the profile of the other party to the transaction and hands it to the fragment as seller.
 * onCreateLoader picks which user to fetch by comparing the current user with buyerUserId. On a
 * result the overlay is removed. If a user came back, populateSellerInfo fills the profile image,
 * name and location.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;

class UserLoaderCallbacks extends LoaderCallbacks<User> {

    final TransactionCompleteFragment fragment;

    UserLoaderCallbacks(TransactionCompleteFragment fragment, AbstractBaseFragment initialFragment) {
        super(initialFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<User> onCreateLoader(int id, Bundle args) {
        String currentUserId = AuthManager.getCurrentUser().getEddiUserId();
        Log.i(TransactionCompleteFragment.LOG_TAG, "Create loader for seller user info: currentUser: "+currentUserId+" BuyerUserId: "+ fragment.buyerUserId);

        Loader<User> loader = null;
        // If either id is null, no loader is created and null is returned.
        if (currentUserId != null && fragment.buyerUserId != null) {
            // Example: with current user u1 and buyer u1, the listing owner listing.getUserId() is
            // fetched; with current user u2 and buyer u1, u1 is fetched. The first case requires
            // listing to be loaded.
            String userId = (currentUserId.equals(fragment.buyerUserId)) ? fragment.listing.getUserId() : fragment.buyerUserId;
            loader = new ApiLoader<User>(fragment.getActivity(), new UserProfileByIdRequest(userId));
        }
        return loader;
    }

    @Override
    public void onResult(User loadedUser) {
        fragment.removeOverlay();
        // A null result leaves seller and the profile views as they were.
        if (loadedUser != null) {
            fragment.seller = loadedUser;
            fragment.populateSellerInfo();
        }
    }

    @Override
    public void onLoaderReset(Loader<User> loader) {
        //Do nothing
    }
}
