/*
 * Lets the keyboard send a message: an editor action of IME_ACTION_NONE, or any event carrying the
 * Enter key code, calls clearEmptyImage and reports the action as handled. Other actions return
 * false and are left to the system.
 */
package com.valrilor.eddiapp.profile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SendOnEditorActionListener
        implements TextView.OnEditorActionListener {

    final MessageThreadFragment fragment;

    public SendOnEditorActionListener(MessageThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(
            TextView textView, int i, KeyEvent event) {
        boolean handled = false;

        if (i == EditorInfo.IME_ACTION_NONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.clearEmptyImage();
            handled = true;
        }

        return handled;
    }
}
