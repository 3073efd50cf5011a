/*
 * Loads the push notification settings for NotificationSettingsFragment and fills its toggle
 * adapter from the result. The request is built without a settings object, unlike the save request
 * in SettingsSaveCallback. The spinner is hidden after every result.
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

class SettingsLoadCallback extends LoaderCallbacks<NotificationSettings> {
    final NotificationSettingsFragment owner;

    SettingsLoadCallback(NotificationSettingsFragment notificationSettingsFragment, AbstractBaseFragment fragment) {
        super(fragment);
        owner = notificationSettingsFragment;
    }

    @Override
    public void onResult(NotificationSettings notificationsettings) {
        // A successful result replaces owner.settings and the adapter rows. On a failure, settings
        // loaded earlier are kept together with their rows.
        if (BaseResponse.isSuccess(notificationsettings)) {
            owner.settings = notificationsettings;
            owner.adapter.clear();
            owner.adapter.addAll(owner.settings.getList());
        } else if (owner.settings == null) {
            // Fall back to default settings when nothing has been loaded yet
            owner.settings = new NotificationSettings();
            // Clearing before addAll keeps the adapter from mixing rows from two settings objects.
            owner.adapter.clear();
            owner.adapter.addAll(owner.settings.getList());
        }
        owner.hideSpinner();
    }

    @Override
    public Loader<NotificationSettings> onCreateLoader(int i, Bundle bundle) {
        return new ApiLoader<>(owner.getAbstractBaseActivity(), new PushNotificationSettingsRequest());
    }

    @Override
    public void onLoaderReset(Loader<NotificationSettings> loader) {
    }

}
