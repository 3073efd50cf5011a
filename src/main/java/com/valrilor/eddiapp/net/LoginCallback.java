/*
 * Runs the authenticate request for the given credentials and routes the answer. Code 0 with a
 * complete user is stored through AuthManager.setCurrentUser and reported as success. Code 8 opens
 * SignupActivity with the credentials and user details as extras, and reports nothing. Every other
 * outcome, including a null user or a rejected store, reports failure to the LoginResultListener.
 */
package com.valrilor.eddiapp.net;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.dto.AuthenticateUserRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.wizard.SignupActivity;

public class LoginCallback implements LoaderManager.LoaderCallbacks<User> {

    private final String username;
    private final String password;
    private final Activity activity;
    private final LoginResultListener callback;
    /**
     * Only forwarded to SignupActivity.newIntent; null when the login was started without an
     * action.
     */
    private final RequestType authAction;

    public LoginCallback(
            String username,
            String password,
            Activity activity,
            LoginResultListener callback,
            RequestType action) {
        this.username = username;
        this.password = password;
        this.activity = activity;
        this.callback = callback;
        this.authAction = action;
    }

    public void onLoginResult(final Loader<User> loader, final User user) {
        if (user != null) {
            if (user.getStatus().getCode() == 0) {
                // If setCurrentUser rejects the user for a missing id, name, token or password,
                // control falls through and failure is reported.
                if (AuthManager.setCurrentUser(user, password)) {
                    callback.onResult(true);
                    return;
                }
            } else if (user.getStatus().getCode() == 8) {
                Intent signUpintent = SignupActivity.newIntent(activity,
                        user, password, authAction);
                signUpintent.putExtra(AuthManager.USERNAME_KEY, username);
                signUpintent.putExtra(AuthManager.PASSWORD_KEY, password);
                signUpintent.putExtra(AuthManager.ACTIVATION_CODE_KEY, user.getActivationCode());
                signUpintent.putExtra(AuthManager.USER_ID_KEY, user.getEddiUserId());
                signUpintent.putExtra(AuthManager.PROFILE_PICTURE_KEY, user.getImageThumbnailURL());
                // The listener is not called on this path; the outcome comes back through the
                // activity's onActivityResult with request code 52.
                activity.startActivityForResult(signUpintent, 52);
                return;
            }
        }
        callback.onResult(false);
    }

    @Override
    public Loader<User> onCreateLoader(final int id, final Bundle args) {
        // The loader id and args are ignored; every loader is built from the fields set in the
        // constructor.
        return new ApiLoader<User>(
                activity,
                new AuthenticateUserRequest(
                        activity,
                        username,
                        password));
    }

    @Override
    public void onLoadFinished(final Loader<User> loader, final User user) {
        onLoginResult(loader, user);
    }

    @Override
    public void onLoaderReset(final Loader<User> loader) {
    }

}
