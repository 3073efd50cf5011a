/*
 * Replay object for the options form of a fragment's startActivityForResult. AbstractBaseFragment
 * passes it to AuthManager.canStartActivity, and onComplete calls that override again with the
 * same intent, request code and options, which repeats the check.
 */
package com.valrilor.eddiapp;

import android.content.Intent;
import android.os.Bundle;

import com.valrilor.eddiapp.net.CompletionListener;

class FragmentStartActivityForResultWithOptionsRunner implements
    CompletionListener {

  final AbstractBaseFragment fragment;

  private final Bundle options;

  private final Intent intent;

  private final int requestCode;

  FragmentStartActivityForResultWithOptionsRunner(
      AbstractBaseFragment fragment, Intent intent,
          int requestCode, Bundle options) {
    this.fragment = fragment;
    this.intent = intent;
    this.requestCode = requestCode;
    this.options = options;
  }

  @Override
  public void onComplete() {
    fragment.startActivityForResult(intent, requestCode, options);
  }

}
