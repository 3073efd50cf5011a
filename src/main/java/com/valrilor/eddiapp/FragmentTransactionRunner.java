/*
 * Defers showing a fragment among the activity's floating fragments until a CompletionListener
 * fires.
 */
package com.valrilor.eddiapp;

import com.valrilor.eddiapp.net.CompletionListener;
import com.valrilor.eddiapp.views.ViewFactory;

class FragmentTransactionRunner implements CompletionListener {

  private final AbstractBaseFragment fragment;

  private final ViewFactory leftView;

  private final ViewFactory rightView;

  final AbstractBaseActivity activity;

  FragmentTransactionRunner(AbstractBaseActivity activity,
      AbstractBaseFragment fragment, ViewFactory leftView,
          ViewFactory rightView) {
    this.activity = activity;
    this.fragment = fragment;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  public void onComplete() {
    // The FragmentManager is read when completion happens, not at construction, and showFragment
    // receives both ViewFactory sides along with a false flag.
    activity.floatingFragments.showFragment(activity.getFragmentManager(), fragment,
        leftView, rightView, false);
  }
}
