/*
 * Builds either the fetch or the save request for push notification settings. The no-argument
 * constructor makes a fetch with a fresh settings object tagged with the current user id, and the
 * other constructor saves the settings it is given. Either way one settings object is both the
 * body and the result holder.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

public class PushNotificationSettingsRequest extends ApiRequest<NotificationSettings> {

    NotificationSettings settings;

    public PushNotificationSettingsRequest() {
        // Static helpers supply the type because instance methods cannot be called before super.
        super(get(), ApiEndpoints.pushEndpointFor(get()));

        settings = new NotificationSettings();
        settings.setUserId(AuthManager.getCurrentUserId());
    }

    public PushNotificationSettingsRequest(NotificationSettings settings) {
        super(saveRequestType(), ApiEndpoints.pushEndpointFor(saveRequestType()));

        this.settings = settings;
    }

    public static RequestType saveRequestType() {
        return RequestType.SAVE_PUSH_NOTIFICATION_SETTINGS;
    }

    public static RequestType get() {
        return RequestType.GET_PUSH_NOTIFICATION_SETTINGS;
    }

    /**
     * The object to be sent as the HTTP request body.
     */
    @Override
    public Object getData() {
        return settings;
    }

    /**
     * The expected result to be sent in the HTTP response.
     */
    @Override
    public ApiResponse<NotificationSettings> getHttpResult() {
        return settings;
    }
}
