package com.valrilor.eddiapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing into the focused field shows the delete button.
 */
class TextChangedWatcher implements TextWatcher {
    final DeletableEditTextField field;

    TextChangedWatcher(DeletableEditTextField field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (field.editText.hasFocus()) {
            field.showRunnable.run();
        }
    }
}
