/*
 * Reloads a user profile by id for ProfileActivity through an ApiLoader. The id is read from
 * activity.user when the loader is created, so activity.user must be set first. A result is used
 * only when it is non-null with status code 0. It then replaces activity.user and the certificates
 * list, and the profile views are refreshed.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;

import java.util.ArrayList;

class ProfileUserLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final ProfileActivity activity;

    ProfileUserLoaderCallbacks(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    public void onUserLoaded(Loader<User> loader, User user) {
        // Progress is hidden for every result, including failed ones, which change nothing else.
        activity.hideProgress();
        if (user != null && user.getStatus()
                                .getCode() == 0) {
            activity.user = user;
            // The list is created once, then cleared and refilled in place, so the same list
            // object keeps holding the current certificates.
            if (activity.certificates == null)
                activity.certificates = new ArrayList<>();
            activity.certificates.clear();
            activity.certificates.addAll(user.getCertificates());
            activity.setupDefaultViews();
            activity.refreshBadges();
            activity.hideRollup();
        }
    }

    @Override
    public Loader<User> onCreateLoader(int i, Bundle bundle) {
        UserProfileByIdRequest userprofilebyidrequest = new UserProfileByIdRequest(activity.user.getEddiUserId());
        return new ApiLoader<>(activity, userprofilebyidrequest);
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        onUserLoaded(loader, (User) obj);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
