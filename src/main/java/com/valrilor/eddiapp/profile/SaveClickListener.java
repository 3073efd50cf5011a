/*
 * Starts saving the notification settings of NotificationSettingsFragment when its save view is
 * clicked.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.PushNotificationSettingsRequest;
import com.valrilor.eddiapp.views.SpinnerParams;

class SaveClickListener implements View.OnClickListener {
    final NotificationSettingsFragment owner;

    SaveClickListener(NotificationSettingsFragment notificationSettingsFragment) {
        owner = notificationSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until settings have been loaded. Once they have, a spinner is shown and
        // AuthManager.checkAuth receives 89, the save request type, true, the fragment and its
        // activity.
        if (owner.settings != null) {
            owner.showSpinner((SpinnerParams) null);
            AuthManager.checkAuth(89, PushNotificationSettingsRequest.saveRequestType(), true, owner, owner.getActivity());
        }
    }

}
