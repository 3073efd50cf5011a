/*
 * Loads the viewed user's profile through the API and fills the activity's header from it. The
 * result is stored in activity.user before anything else reads it. That unlocks the certificates,
 * reviews and About Me actions, which check for null, and the report button, which is enabled at
 * the end. On phones it then shows About Me in the list area.
 */
package com.valrilor.eddiapp.othersprofile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;

class UserLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final OthersProfileActivity activity;

    UserLoaderCallbacks(OthersProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<User> onCreateLoader(int id, Bundle args) {
        // Built from activity.userId, which onCreate sets before the loader is started.
        return new ApiLoader<User>(activity, new UserProfileByIdRequest(activity.userId));
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onUserLoaded(Loader<User> loader, User user) {
    	activity.showRollup();
    	
        // Stored first, because toggleAboutMe, called below, returns early while user is null.
        activity.user = user;
        
        ImageDisplayHelper.loadProfileImage(activity.user.getImageThumbnailURL(),
                activity.profilePictureView,
                activity);
        
        // Tablets have a separate name view, while phones show the name in the header title that
        // getDesiredCenterView created.
        if (AppManager.isTablet()) 
        	activity.userNameView.setText(activity.user.getSingleName());
        else
            activity.titleView.setText(activity.user.getSingleName());
        
        // The slash-formatted timestamp is rewritten as abbreviated month, day and four-digit year
        // before being labelled.
        String joinDate = TimeUtils.reformatSlashDate(activity.user.getTimestamp(), "MMM d, yyyy");
        activity.joinDateView.setText(TextFormats.labelWithBoldValue
                (activity.getResources().getString(R.string.profile_joined), joinDate));
        
        Spanned locationText = activity.user.getLocationText(activity.getResources());
        // With no location text, the view is GONE and takes no space.
        if (locationText != null) {
            activity.locationView.setVisibility(View.VISIBLE);
            activity.locationView.setText(locationText);
        } else {
            activity.locationView.setVisibility(View.GONE);
        }

        //phones show About Me in the list area once the user is loaded
        if(!AppManager.isTablet()){
            // On phones, this fills infoView with About Me and resets the shared list to the
            // cleared review adapter.
            activity.toggleAboutMe();
        }
            
        // count completed certificates as badges
        int badgeCount = 0;
        // Counts certificates with total progress exactly 1, the same test
        // CertificatesClickListener uses, so the badge count equals the number of rows that list
        // shows.
        for(Certificate cert : activity.user.getCertificates()) {
            if (cert.getTotalProgress() == 1) {
                badgeCount++;
            }
        }
        activity.badgeCountView.setText(String.valueOf(badgeCount));

        // Enabled last, once user is set, because the report screen is built from it.
        activity.reportButton.setEnabled(true);
        activity.reportButton.setAlpha(1.0f);
    }
    
    //raw callback forwards to the typed handler
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
      onUserLoaded((Loader<User>)loader, (User) data);
    }
}
