/*
 * Runs on a background thread. It fetches the current user's profile by id and, on success,
 * replaces AuthManager.currentUser with it, carrying over the username and both tokens from the
 * old user before saving.
 */
package com.valrilor.eddiapp.net;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;

class UserRefreshTask implements Runnable {
    private final UserCallback callback;

    UserRefreshTask(final UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            User user = (User) HttpUtil
                    .sendRequest(new UserProfileByIdRequest(
                            AuthManager.currentUser.getEddiUserId()));
            // On failure currentUser stays unchanged, but the callback is still posted.
            if (BaseResponse.isSuccess(user)) {
                user.setUserName(AuthManager.currentUser.getUserName());

                user.setAuthToken(AuthManager.currentUser
                        .getAuthToken());
                user.setAuthTokenLt(AuthManager.currentUser
                        .getAuthTokenLt());
                AuthManager.currentUser = user;

                AuthManager.saveUser();
            }
            // Needs a current activity to post the result. If any step throws, the run ends and
            // the callback is never called.
            AbstractBaseActivity.getCurrentActivity().runOnUiThread(new UserRefreshResultRunnable(this, callback));
        } catch (Exception e) {}
    }
}
