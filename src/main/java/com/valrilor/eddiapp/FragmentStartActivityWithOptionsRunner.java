/*
 * Replay object for AbstractBaseFragment.startActivity(intent, options) when AuthManager blocks
 * it. onComplete calls that override with the stored intent and Bundle, which runs the AuthManager
 * check again before super launches.
 */
package com.valrilor.eddiapp;

import android.content.Intent;
import android.os.Bundle;

import com.valrilor.eddiapp.net.CompletionListener;

class FragmentStartActivityWithOptionsRunner implements CompletionListener {

  private final Intent intent;

  private final Bundle options;

  final AbstractBaseFragment fragment;

  FragmentStartActivityWithOptionsRunner(
      AbstractBaseFragment fragment, Intent intent,
          Bundle options) {
    this.fragment = fragment;
    this.intent = intent;
    this.options = options;
  }

  @Override
  public void onComplete() {
    fragment.startActivity(intent, options);
  }

}
