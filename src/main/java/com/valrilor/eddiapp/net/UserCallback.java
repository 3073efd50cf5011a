package com.valrilor.eddiapp.net;

import com.valrilor.eddiapp.net.dto.User;

/**
 * Told when AuthManager.refreshUser has the user's profile.
 */
public interface UserCallback {
    void onUserLoaded(User user);
}
