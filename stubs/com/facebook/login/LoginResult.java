package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/**
 * Stand-in for the Facebook SDK's LoginResult (see com.facebook.FacebookSdk).
 */
public class LoginResult {
    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions) {
    }
}
