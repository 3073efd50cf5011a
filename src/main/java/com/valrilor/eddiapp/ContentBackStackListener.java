/*
 * One-shot back stack listener. It remembers the entry count at construction, and once the
 * FragmentManager's count drops below that number it unregisters itself and passes the fragments
 * tagged list_fragment and content_fragment to onFragmentsRestored.
 */
package com.valrilor.eddiapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

class ContentBackStackListener implements FragmentManager.OnBackStackChangedListener {

  private final FragmentManager fragmentManager;
  private final int backStackCount;

  final AbstractListAndContentActivity activity;

  ContentBackStackListener(AbstractListAndContentActivity activity,
    int backStackCount, FragmentManager fragmentManager) {
    this.activity = activity;
    this.backStackCount = backStackCount;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void onBackStackChanged() {
    Log.i(AbstractListAndContentActivity.tag,
        "AbstractListAndContentActivity: onBackStackChanged: "
            + backStackCount + " current: "
            + fragmentManager.getBackStackEntryCount());
    // For example, if it was built with 3, a push to 4 is ignored and only a pop to 2 or fewer
    // triggers it. Removing the listener first keeps later stack changes from firing it again, and
    // findFragmentByTag may hand over null for either tag.
    if (backStackCount > fragmentManager.getBackStackEntryCount()) {
      fragmentManager
          .removeOnBackStackChangedListener(ContentBackStackListener.this);
      Log.i(AbstractListAndContentActivity.tag,
          "Content: back stack changed");
      Fragment listFragment = fragmentManager
          .findFragmentByTag("list_fragment");
      Fragment contentFragment = fragmentManager
          .findFragmentByTag("content_fragment");
      activity.onFragmentsRestored(listFragment, contentFragment);
    }
  }
}
