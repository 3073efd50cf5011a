/*
 * Captures the activity, intent, request code and options Bundle for a deferred
 * startActivityIfNeeded call, and onComplete forwards the last three unchanged. The Bundle is
 * stored by reference, so changes made to it before onComplete reach the launch.
 */
package com.valrilor.eddiapp;

import android.content.Intent;
import android.os.Bundle;

import com.valrilor.eddiapp.net.CompletionListener;

class ActivityIfNeededWithOptionsStarter implements CompletionListener {

  final AbstractBaseActivity activity;

  private final Bundle options;

  private final Intent intent;

  private final int requestCode;

  ActivityIfNeededWithOptionsStarter(
      AbstractBaseActivity activity, Intent intent,
          int requestCode, Bundle options) {
    this.activity = activity;
    this.intent = intent;
    this.requestCode = requestCode;
    this.options = options;
  }

  @Override
  public void onComplete() {
    activity.startActivityIfNeeded(intent, requestCode, options);
  }

}
