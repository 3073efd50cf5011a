/*
 * Stores an intent and a request code so the activity's startActivityForResult can run when a
 * CompletionListener fires; onComplete passes both unchanged, so the result carries the original
 * request code.
 */
package com.valrilor.eddiapp;

import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityForResultRunner implements CompletionListener {

  private final Intent intent;

  private final int requestCode;

  final AbstractBaseActivity activity;

  StartActivityForResultRunner(
      AbstractBaseActivity activity, Intent intent,
          int requestCode) {
    this.activity = activity;
    this.intent = intent;
    this.requestCode = requestCode;
  }

  @Override
  public void onComplete() {
    activity.startActivityForResult(intent, requestCode);
  }
}
