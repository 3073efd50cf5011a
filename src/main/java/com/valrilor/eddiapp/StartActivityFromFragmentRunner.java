/*
 * Defers the activity's startActivityFromFragment call, capturing the requesting Fragment, the
 * intent and the request code. onComplete passes them unchanged once the CompletionListener fires,
 * and until this runner is released it holds a strong reference to the fragment.
 */
package com.valrilor.eddiapp;

import android.app.Fragment;
import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityFromFragmentRunner implements CompletionListener {

  final AbstractBaseActivity activity;


  private final Fragment fragment;


  private final Intent intent;


  private final int requestCode;

  StartActivityFromFragmentRunner(
      AbstractBaseActivity activity, Fragment fragment,
          Intent intent, int requestCode) {
    this.activity = activity;
    this.fragment = fragment;
    this.intent = intent;
    this.requestCode = requestCode;
  }

  @Override
  public void onComplete() {
    activity.startActivityFromFragment(fragment, intent, requestCode);
  }

}
