/*
 * Replays a fragment's startActivity(intent) after AuthManager blocks it; onComplete re-enters
 * AbstractBaseFragment's override, so the check repeats before the launch.
 */
package com.valrilor.eddiapp;

import android.content.Intent;

import com.valrilor.eddiapp.net.CompletionListener;

class FragmentStartActivityRunner implements CompletionListener {

  final AbstractBaseFragment fragment;

  private final Intent intent;

  FragmentStartActivityRunner(AbstractBaseFragment fragment,
      Intent intent) {
    this.fragment = fragment;
    this.intent = intent;
  }

  @Override
  public void onComplete() {
    fragment.startActivity(intent);
  }

}
