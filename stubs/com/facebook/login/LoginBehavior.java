package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's LoginBehavior (see com.facebook.FacebookSdk). The stand-in has
 * one login activity whatever the behaviour.
 */
public enum LoginBehavior {
    SSO_WITH_FALLBACK,
    SSO_ONLY,
    SUPPRESS_SSO
}
