/*
 * Keeps the send button in step with a MessageThreadFragment's message input: after every text
 * change the button is disabled and dimmed when the input is empty, and enabled at full opacity
 * otherwise.
 */
package com.valrilor.eddiapp.profile;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final MessageThreadFragment fragment;

    public InputTextWatcher(MessageThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as non-empty here. clearEmptyImage trims it before sending,
        // and that trim fires this watcher again, which disables the button. The 0.40 alpha
        // matches the starting state set in onCreateView.
        if (fragment.messageInput.getText().length() == 0 || fragment.messageInput.getText().toString().equals("")) {
            fragment.sendButton.setEnabled(false);
            fragment.sendButton.setAlpha(0.40f);
        }
        else {
            fragment.sendButton.setEnabled(true);
            fragment.sendButton.setAlpha(1.0f);
        }
    }
}
