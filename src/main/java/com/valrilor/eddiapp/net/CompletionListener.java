/*
 * Run once by resumePendingCallbacks after the sign-in wizard returns.
 */
package com.valrilor.eddiapp.net;

public interface CompletionListener {
    public void onComplete();
}
