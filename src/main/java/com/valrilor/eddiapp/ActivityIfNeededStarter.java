/*
 * Holds an intent and a request code so the activity's startActivityIfNeeded can run later; when
 * the CompletionListener fires, onComplete forwards both unchanged.
 */
package com.valrilor.eddiapp;

import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class ActivityIfNeededStarter implements CompletionListener {

  final AbstractBaseActivity activity;

  private final Intent intent;

  private final int requestCode;

  ActivityIfNeededStarter(AbstractBaseActivity activity,
      Intent intent, int requestCode) {
    this.activity = activity;
    this.intent = intent;
    this.requestCode = requestCode;
  }

  @Override
  public void onComplete() {
    activity.startActivityIfNeeded(intent, requestCode);
  }

}
