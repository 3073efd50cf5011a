/*
 * Listens for rollup state: onShown asks the activity to request location settings, passing the
 * stored Action, while onHidden does nothing.
 */
package com.valrilor.eddiapp;

import com.valrilor.eddiapp.rollup.RollupStateListener;

class ActivityTaskRunner implements RollupStateListener {

  private final Action callback;

  final AbstractBaseActivity activity;

  ActivityTaskRunner(AbstractBaseActivity activity,
      Action callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void onHidden() {}

  @Override
  public void onShown() {
    activity.requestLocationSettings(callback);
  }
}
