/*
 * Told whether a login stored a user; not called when sign-up opens.
 */
package com.valrilor.eddiapp.net;

public interface LoginResultListener {
    public void onResult(boolean success);
}
