/*
 * Replays a blocked fragment startActivityForResult: onComplete calls the fragment's override with
 * the same intent and request code, so AbstractBaseFragment's AuthManager check runs again and the
 * result still returns to that fragment.
 */
package com.valrilor.eddiapp;

import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class FragmentStartActivityForResultRunner implements CompletionListener {

  private final Intent intent;

  final AbstractBaseFragment fragment;

  private final int requestCode;

  FragmentStartActivityForResultRunner(
      AbstractBaseFragment fragment, Intent intent,
          int requestCode) {
    this.fragment = fragment;
    this.intent = intent;
    this.requestCode = requestCode;
  }

  @Override
  public void onComplete() {
    fragment.startActivityForResult(intent, requestCode);
  }

}
