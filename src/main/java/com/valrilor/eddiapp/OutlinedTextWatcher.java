package com.valrilor.eddiapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets an OutlinedEditText's background follow its text.
 */
class OutlinedTextWatcher implements TextWatcher {
    final OutlinedEditText editText;

    OutlinedTextWatcher(OutlinedEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateBackground();
    }
}
