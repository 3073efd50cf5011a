/*
 * Holds a fragment, an intent, a request code and options until a completion callback fires, then
 * asks the stored activity to start that intent for the fragment with the same four values,
 * unchanged.
 */
package com.valrilor.eddiapp;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import com.valrilor.eddiapp.net.CompletionListener;

class FragmentStarter implements CompletionListener {
    final AbstractBaseActivity activity;
    private final Fragment fragment;
    private final Intent intent;
    private final int requestCode;
    private final Bundle options;

    FragmentStarter(AbstractBaseActivity activity, Fragment fragment, Intent intent, int requestCode, Bundle options) {
        this.activity = activity;
        this.fragment = fragment;
        this.intent = intent;
        this.requestCode = requestCode;
        this.options = options;
    }

    @Override
    public void onComplete() {
        // Nothing guards against repeat calls, so each onComplete call starts the intent again.
        activity.startActivityFromFragment(this.fragment, this.intent, this.requestCode, this.options);
    }
}
