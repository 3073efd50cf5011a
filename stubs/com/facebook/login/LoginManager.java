package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's LoginManager (see com.facebook.FacebookSdk). A login starts the
 * stand-in's login activity (action ACTION_LOGIN, extra "permissions") for a result. RESULT_OK
 * with the extras "access_token" and "permissions" (the granted ones) makes that token current
 * and is a success; RESULT_CANCELED is a cancel, or an error when it carries an "error" extra.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    private static LoginManager instance;

    private LoginBehavior loginBehavior = LoginBehavior.SSO_WITH_FALLBACK;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerHandler(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.ResultHandler() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_ACCESS_TOKEN) != null) {
                            ArrayList<String> granted = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
                            Set<String> permissions = granted != null ? new HashSet<>(granted) : new HashSet<String>();
                            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN), permissions);
                            AccessToken.setCurrentAccessToken(token);
                            callback.onSuccess(new LoginResult(token, permissions));
                        } else if (data != null && data.getStringExtra(EXTRA_ERROR) != null) {
                            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                        } else {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * This stub starts the login activity with whatever permissions it is given. The SDK's
     * logInWithPublishPermissions throws a FacebookException when any of them is a read
     * permission; this stub makes no such check.
     */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        intent.putExtra("behavior", loginBehavior.name());
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }
}
