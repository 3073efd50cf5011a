/*
 * UserCallback that updates HomeActivity's profile views from the current user's thumbnail URL
 * once AuthManager has refreshed the user.
 */
package com.valrilor.eddiapp.home;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.UserCallback;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

class ProfileImageUpdater implements UserCallback {
    final HomeActivity activity;
    ProfileImageUpdater(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        // User updated, read the current thumbnail url.

        String imageUrl = AuthManager.getCurrentUser().getImageThumbnailURL();
        // A null URL, or one containing the all-zero identifier, hides the shadow; any other URL
        // shows it. loadProfileImage is called in both cases, even with a null URL.
        if (imageUrl == null || imageUrl.contains("00000000-0000-0000-0000-000000000000")) {
            activity.profileShadow.setVisibility(View.INVISIBLE);
        } else {
            activity.profileShadow.setVisibility(View.VISIBLE);
        }

        ImageDisplayHelper.loadProfileImage(imageUrl, activity.profileImage, activity);
    }
}
