/*
 * Sends the password change and handles its result for ChangePasswordFragment. onCreateLoader
 * builds an ApiLoader around a ChangePasswordRequest made from the current user's name, the
 * current-password field and the confirm field, read when the loader is created. onResult removes
 * the overlay. A status code of 0 shows the saved message and empties all three fields; a null
 * result or any other code shows the failure message.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.ChangePasswordRequest;
import com.valrilor.eddiapp.net.dto.Status;

class ChangePasswordLoaderCallbacks extends LoaderCallbacks<Status> {

    final ChangePasswordFragment fragment;

    ChangePasswordLoaderCallbacks(ChangePasswordFragment fragment, AbstractBaseFragment requestCallback) {
        super(requestCallback);
        this.fragment = fragment;
    }

    @Override
    public void onResult(Status result) {
        fragment.removeOverlay();
        if (result != null && result.getCode() == 0) {
            fragment.showChangesSaved();
            fragment.confirmPasswordField.setText("");
            fragment.currentPasswordField.setText("");
            fragment.newPasswordField.setText("");
        } else
            fragment.onPasswordChangeFailed();
    }

    @Override
    public Loader<Status> onCreateLoader(int arg0, Bundle arg1) {
        return new ApiLoader<Status>(
                fragment.getActivity(),
                new ChangePasswordRequest(AuthManager.getCurrentUser().getUserName(),
                        fragment.currentPasswordField.getText().toString(),
                        fragment.confirmPasswordField.getText().toString())
        );
    }

    @Override
    public void onLoaderReset(Loader<Status> arg0) {
    }
}
