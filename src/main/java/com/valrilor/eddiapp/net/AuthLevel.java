package com.valrilor.eddiapp.net;

/**
 * The token a request needs. The order matters: AuthManager treats every level below SHORT_TERM as
 * satisfied by the long-term token.
 */
public enum AuthLevel {
    NONE,
    LONG_TERM,
    SHORT_TERM,
    EXPLICIT
}
