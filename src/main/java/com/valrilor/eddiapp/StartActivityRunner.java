/*
 * Keeps one intent so the activity's startActivity(intent) can run later; onComplete makes that
 * call when the CompletionListener is notified.
 */
package com.valrilor.eddiapp;

import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityRunner implements CompletionListener {

  final AbstractBaseActivity activity;

  private final Intent intent;

  StartActivityRunner(AbstractBaseActivity activity,
      Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void onComplete() {
    activity.startActivity(intent);
  }

}
