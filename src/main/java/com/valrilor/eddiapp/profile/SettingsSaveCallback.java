/*
 * Sends owner.settings through a PushNotificationSettingsRequest and reports the outcome as a text
 * message on the fragment's activity: "Settings saved!" on success and "Settings not saved"
 * otherwise. The spinner is hidden after either outcome.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.NotificationSettings;
import com.valrilor.eddiapp.net.dto.PushNotificationSettingsRequest;

class SettingsSaveCallback extends LoaderCallbacks<NotificationSettings> {
    final NotificationSettingsFragment owner;

    SettingsSaveCallback(NotificationSettingsFragment notificationSettingsFragment, AbstractBaseFragment fragment) {
        super(fragment);
        owner = notificationSettingsFragment;
    }

    @Override
    public void onResult(NotificationSettings notificationsettings) {
        if (BaseResponse.isSuccess(notificationsettings)) {
            owner.getAbstractBaseActivity()
                 .showTextMessage("Settings saved!");
        } else {
            owner.getAbstractBaseActivity()
                 .showTextMessage("Settings not saved");
        }
        owner.hideSpinner();
    }

    @Override
    public Loader<NotificationSettings> onCreateLoader(int i, Bundle bundle) {
        // owner.settings is read when the loader is created, and SaveClickListener only proceeds
        // when it is non-null.
        return new ApiLoader<>(owner.getAbstractBaseActivity(), new PushNotificationSettingsRequest(owner.settings));
    }

    @Override
    public void onLoaderReset(Loader<NotificationSettings> loader) {
    }

}
