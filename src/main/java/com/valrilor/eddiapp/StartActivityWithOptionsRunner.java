/*
 * Keeps an intent and an options Bundle so the activity's startActivity(intent, options) can run
 * later. onComplete forwards both unchanged, and the Bundle is stored as given rather than copied.
 */
package com.valrilor.eddiapp;

import android.content.Intent;
import android.os.Bundle;

import com.valrilor.eddiapp.net.CompletionListener;

class StartActivityWithOptionsRunner implements CompletionListener {

  final AbstractBaseActivity activity;

  private final Bundle options;

  private final Intent intent;

  StartActivityWithOptionsRunner(
      AbstractBaseActivity activity, Intent intent,
          Bundle options) {
    this.activity = activity;
    this.intent = intent;
    this.options = options;
  }

  @Override
  public void onComplete() {
    activity.startActivity(intent, options);
  }

}
