/*
 * Routes the keyboard's search, send and done actions, and a hardware Enter, to the adapter's
 * onDoneAction.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener {

    final TextInputAdapter adapter;

    DoneActionListener(TextInputAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter reports key-down and key-up; only the key-down acts.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
        // Returning false for any other action lets the TextView apply its default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE) {
            adapter.onDoneAction();
            handled = true;
        }
        return handled;
    }
}
