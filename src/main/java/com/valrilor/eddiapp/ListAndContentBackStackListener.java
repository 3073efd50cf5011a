/*
 * Back stack listener that calls the activity's onContentAttached on every stack change, without
 * looking at the entry count.
 */
package com.valrilor.eddiapp;

import android.app.FragmentManager;

class ListAndContentBackStackListener implements FragmentManager.OnBackStackChangedListener {

  final AbstractListAndContentActivity activity;

  ListAndContentBackStackListener(AbstractListAndContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackStackChanged() {
    activity.onContentAttached();
  }
}
