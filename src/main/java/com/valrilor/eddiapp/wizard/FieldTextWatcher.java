package com.valrilor.eddiapp.wizard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-validates its field quietly on every edit, so the indicator follows the text.
 */
class FieldTextWatcher implements TextWatcher {
    final FieldEntry entry;

    FieldTextWatcher(FieldEntry entry) {
        this.entry = entry;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        entry.updateValid();
        entry.validate(false);
    }
}
