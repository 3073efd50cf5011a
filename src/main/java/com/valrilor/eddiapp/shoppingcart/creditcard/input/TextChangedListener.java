/*
 * Passes the field's finished text to the adapter's owner after each change; the two earlier
 * TextWatcher callbacks stay empty, so only the text as it stands after an edit is forwarded.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the input's text in step with every edit of its field.
 */
class TextChangedListener implements TextWatcher {
    final TextInputAdapter adapter;

    TextChangedListener(TextInputAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after the Editable has changed, so the owner receives the whole current text, not
        // just the changed range.
        adapter.owner.setText(s.toString());
    }
}
