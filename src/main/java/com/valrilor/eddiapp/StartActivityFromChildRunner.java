/*
 * Defers the activity's startActivityFromChild call. The child activity, intent and request code
 * are captured at construction and passed on unchanged when the CompletionListener's onComplete
 * runs.
 */
package com.valrilor.eddiapp;

import android.app.Activity;
import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityFromChildRunner implements CompletionListener {

  final AbstractBaseActivity activity;

  private final Activity child;

  private final Intent intent;

  private final int requestCode;

  StartActivityFromChildRunner(
      AbstractBaseActivity activity, Activity child,
          Intent intent, int requestCode) {
    this.activity = activity;
    this.child = child;
    this.intent = intent;
    this.requestCode = requestCode;
  }

  @Override
  public void onComplete() {
    activity.startActivityFromChild(child, intent, requestCode);
  }

}
