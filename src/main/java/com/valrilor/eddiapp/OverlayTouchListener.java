/*
 * Touch handler that hides the overlay menu and consumes the event whenever overlayWhite is at all
 * visible.
 */
package com.valrilor.eddiapp;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {

  final AbstractBaseActivity activity;

  OverlayTouchListener(AbstractBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean consumed = false;
    // At alpha 0 it returns false, so normal touch handling continues.
    if ((activity.overlayWhite.getAlpha() > 0.0f)) {
      activity.overlayMenuController.hide();
      consumed = true;
    }
    return consumed;
  }

}
