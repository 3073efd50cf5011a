/*
 * Deferred form of the activity's startActivityForResult with an options Bundle. The constructor
 * captures the activity, intent, request code and options, and onComplete makes the call with them
 * once the CompletionListener is notified.
 */
package com.valrilor.eddiapp;

import android.content.Intent;
import android.os.Bundle;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityForResultWithOptionsRunner implements CompletionListener {

  private final Intent intent;

  private final int requestCode;

  final AbstractBaseActivity activity;

  private final Bundle options;

  StartActivityForResultWithOptionsRunner(
      AbstractBaseActivity activity, Intent intent,
          int requestCode, Bundle options) {
    this.activity = activity;
    this.intent = intent;
    this.requestCode = requestCode;
    this.options = options;
  }

  @Override
  public void onComplete() {
    activity.startActivityForResult(intent, requestCode, options);
  }

}
