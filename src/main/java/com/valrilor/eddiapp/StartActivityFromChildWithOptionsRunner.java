/*
 * Holds the child activity, intent, request code and options Bundle for a later
 * startActivityFromChild on the owning activity. onComplete forwards all four in that order, and
 * the objects are stored as given, so changes made to the intent or options before then are seen.
 */
package com.valrilor.eddiapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityFromChildWithOptionsRunner implements CompletionListener {

  private final Activity child;

  private final Intent intent;

  final AbstractBaseActivity activity;

  private final int requestCode;

  private final Bundle options;

  StartActivityFromChildWithOptionsRunner(
      AbstractBaseActivity activity, Activity child,
          Intent intent, int requestCode, Bundle options) {
    this.activity = activity;
    this.child = child;
    this.intent = intent;
    this.requestCode = requestCode;
    this.options = options;
  }

  @Override
  public void onComplete() {
    activity.startActivityFromChild(child, intent, requestCode, options);
  }
}
