package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here). The
 * stand-in's login and share dialogs are activities started for a result (see
 * com.facebook.share.widget.ShareDialog and com.facebook.login.LoginManager); whatever answers
 * them sends back RESULT_OK, RESULT_CANCELED, or RESULT_CANCELED with an "error" extra, and
 * CallbackManager hands that to the registered FacebookCallback as success, cancel or error.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * The stand-in has no service to connect to, so there is nothing to set up.
     */
    public static void sdkInitialize(Context context) {
    }
}
