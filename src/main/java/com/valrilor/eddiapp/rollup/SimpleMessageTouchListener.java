/*
 * Dismisses a simple message popup on any touch and cancels its auto-dismiss timer. Once the
 * manager has accepted a dismissal, touches are no longer consumed.
 */
package com.valrilor.eddiapp.rollup;

import android.view.MotionEvent;
import android.view.View;

class SimpleMessageTouchListener implements View.OnTouchListener {
    final SimpleMessageRollup simpleRollup;

    SimpleMessageTouchListener(SimpleMessageRollup simpleRollup) {
        this.simpleRollup = simpleRollup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        if (!this.simpleRollup.isDismissed()) {
            this.simpleRollup.cancelAutoDismiss();
            this.simpleRollup.dismiss();
            handled = true;
        }

        return handled;
    }
}
